package com.lanrobex.sdk.view.excel.util;

/**
 * This class has two main duties:
 * <br/>
 * <br/>
 * First, it allows interested user to be notified from progress of internal
 * process. Basically it allow "read-only" I/O operations to notify user from
 * progress. Progress is represented as int value in range 0..1000
 * (1000 represent 100% of internal process). Do not instantiate this class
 * directly, instead use static methods.
 * <br/>
 * <br/>
 * Second, it is observer that two ProgressObservers can communicate with each other
 * in case one observer is fed to an process, which creates another process and other
 * user want to receive notifications in first observer. Processes can set-up the
 * observer, so it is calibrated on their own progress scale using setBounds.
 *
 */
public abstract class ProgressObserver
{
    /**
     * By default, input 0..1000 maps to output 0..1000.
     */
    private int _low = 0;
    private int _range = 1000;
    private int _inHigh = 1000;
    private int _progress = 0;

    /**
     * Notify progress in universal 0..1000 range
     */
    public static void notify(ProgressObserver observer, int progress)
    {
        if (null == observer) return;

        observer.notifyProgress(progress);
    }

    public static void notifyInc(ProgressObserver observer, int progress)
    {
        if (null == observer) return;

        observer.notifyProgressInc(progress);
    }

    public static void setBounds(ProgressObserver observer, int low, int high, int inMax)
    {
        if (null == observer) return;

        observer.setBounds(low, high, inMax);
    }


    protected abstract void progressNotified(int progress);

    final public void notifyProgress(int progress)
    {
        // Input above the current inHigh fails this assertion when assertions are on; with them
        // off it is passed through and mapped anyway.
        assert (progress>=0 && progress<=_inHigh);

        _progress = progress;

        // With low 200, high 600 and inHigh 50, an input of 25 reports 200 + 25*400/50 = 400.
        progress = _inHigh == 0 ? _low + _range : _low + progress*_range/_inHigh;

        progressNotified(progress);
    }

    /**
     * Adds to the last raw input, so increments build on the most recent notifyProgress value.
     */
    final public void notifyProgressInc(int progress)
    {
        assert (progress>=0);
        notifyProgress(_progress+progress);
    }

    /**
     * Maps the incoming progress range 0..inHigh onto low..high.
     */
    final public void setBounds(int low, int high, int inHigh)
    {
        assert (low >= 0 && low <= high && high <= 1000 && inHigh>=0);

        _low = low;
        _range = high-low;
        _inHigh = inHigh;
        // The counter starts again at zero, so increments after this count from the new low bound.
        _progress = 0;
    }
}
