/*
 * Builds the category pages for a tabbed pager. Titles and the page count both come from a string
 * array resource. getItem maps positions 0 to 4 to document, picture, video, audio and other
 * pages. Pages are created with the host fragment's child fragment manager, so they are nested
 * inside that fragment.
 */
package com.branoro.filepicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.branoro.filepicker.R;
import com.branoro.filepicker.fragment.CategoryCommomFragment;
import com.branoro.filepicker.fragment.PictureFragment;
import com.branoro.filepicker.type.CategoryType;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] tabs;

    public TabPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());
        tabs = fragment.getResources().getStringArray(R.array.file_picker_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CategoryCommomFragment.create(CategoryType.DOCUMENT);
            case 1:
                return new PictureFragment();
            case 2:
                return CategoryCommomFragment.create(CategoryType.VIDEO);
            case 3:
                return CategoryCommomFragment.create(CategoryType.AUDIO);
            case 4:
                return CategoryCommomFragment.create(CategoryType.OTHERS);
            // Any position above 4 falls back to a document page. A title array longer than five
            // entries would therefore repeat that page under the extra titles.
            default:
                return CategoryCommomFragment.create(CategoryType.DOCUMENT);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the title array, not from the switch. If the array has fewer than
        // five entries, the later categories never appear.
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
