package com.lanrobex.util;

/**
 * Maps a local progress in [0, _inHigh] onto [_low, _low+_range] of the 0..1000 scale.
 */
public abstract class ProgressObserver {

	private int _inHigh=1000;

	private int _low = 0;

	private int _progress = 0;

	private int _range = 1000;

	/**
	 * 监听进度的变化
	 * @param progress 映射到[low, high]区间后的进度值
	 */
	protected abstract void progressNotified(int progress);
	
	/**
	 * 监听进度的变化
	 * @param observer 进度监听器
	 * @param progress 进度值大于等于零，且不大于高界限
	 */
	public static void notify(ProgressObserver observer, int progress) {
		if(observer != null) {
			observer.notifyProgress(progress);
		}
	}
	
	/**
	 * 增量地监听进度的变化（相对于当前的进度值）
	 * @param observer 进度监听器
	 * @param delta 进度增量
	 */
	public static void notifyInc(ProgressObserver observer, int delta) {
		if(observer != null) {
			observer.notifyProgressInc(delta);
		}
	}
	
	/**
	 * 设置进度的上下界限集
	 * @param observer 进度监听器
	 * @param low 子变化区间的下界（包含）
	 * @param high 子变化区间的上界（不包含）
	 * @param inHigh 该监听器负责的变化区间的上界（包含）
	 */
	public static void setBounds(ProgressObserver observer, int low, int high, int inHigh) {
		if(observer != null) {
			observer.setBounds(low, high, inHigh);
		}
	}
	
	/**
	 * 内部通知进度变化
	 * @param progress 当前负责范围内的进度
	 */
	public final void notifyProgress(int progress) {
		
		//TODO:抛异常?
		if(progress >= 0 && progress <= _inHigh) { 
			_progress = progress;
			// With low 200, high 600 and inHigh 50, progress 25 reports 200 + 25*400/50 = 400.
			progressNotified(_inHigh == 0 ? _low + _range : _low + progress * _range / _inHigh);
		}
		
	}
	
	/**
	 * 内部通知进度的变化（增量式）
	 * @param delta 进度增量（范围相对于当前负责范围内进度）
	 */
	public final void notifyProgressInc(int delta) {
		
		//TODO:抛异常?
		if(delta >= 0) { 
			// Increments past _inHigh are dropped without error by notifyProgress.
			notifyProgress(delta + _progress);
		}
		
	}
	
	/**
	 * 设置进度的上下界限集
	 * @param low 子变化区间的下界（包含）
	 * @param high 子变化区间的上界（不包含）
	 * @param inHigh 该监听器负责的变化区间的上界（包含）
	 */
	public final void setBounds(int low, int high, int inHigh) {
		// Invalid bounds are ignored and the previous bounds kept.
		if(low >= 0 && low <= high && high <= 1000 && inHigh >= 0) {
			_low = low;
			_range = high - low;
			_inHigh = inHigh;
			// Local progress restarts at zero for the new sub-range.
			_progress = 0;
		}
	}

}
