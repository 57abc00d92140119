/*
 * Builds the home screen once its view exists. A pager's adapter creates each tab fragment lazily
 * into the tabs array, and the pager is kept in step with the bottom bar both ways. The first tab
 * is chosen through an aspect join point rather than a direct call. While the view lives, the
 * fragment listens on the default EventBus: unread events retitle a bar item, bar events show or
 * hide the bar, and tab events switch page. Registration in onViewCreated pairs with
 * unregistration in onDestroyView, so each new view registers again.
 */
package com.drarezo.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationViewEx;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.aop.CustomAspect;
import com.drarezo.app.fragment.AppFragment;
import com.drarezo.app.fragment.WorkplaceFragmentV2;
import com.drarezo.base.BaseFragment;
import com.drarezo.contacts.fragment.ContactsFragment;
import com.drarezo.found.fragment.FoundFragment;
import com.drarezo.main.event.HomeChangeTabEvent;
import com.drarezo.me.fragment.V5MeFragment;
import com.drarezo.session.fragment.MessageFragment;
import com.drarezo.widget.McViewPager;
import com.branoro.connect.R;
import com.branoro.events.BottomBarEvent;
import com.branoro.events.UpdateTabUnreadEvent;
import com.branoro.map.sdk.MapSDK;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a pager of the five tabs (messages, contacts, workplace, discover, me) driven
 * by the bottom navigation bar.
 */
public class HomeFragment extends BaseFragment {
    private BottomNavigationViewEx bottomNavigation;
    private McViewPager viewPager;
    /**
     * Cache of the five tab fragments in bar-menu order; getTab fills a slot on first use,
     * indexOfTab searches it, and its length is also the page count.
     */
    private final Fragment[] tabs = new Fragment[5];
    // The join point of the aspect that picks the first tab (CustomAspect replaces setFlavorCurrentTab)
    private static final JoinPoint.StaticPart ajc$tjp_0 = new Factory("HomeFragment.java", HomeFragment.class).makeSJP("method-execution",
            new Factory("HomeFragment.java", HomeFragment.class).makeMethodSig("1", "setFlavorCurrentTab", "com.drarezo.main.HomeFragment",
                    "android.support.design.widget.BottomNavigationViewEx:com.drarezo.widget.McViewPager", "bottomNavigation:viewPager", "", "void"), 0);

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNavigation = view.findViewById(R.id.home_bottom_navigation);
        viewPager = view.findViewById(R.id.home_view_pager);
        // A limit equal to the tab count keeps every page alive, so switching tabs never drops a
        // tab's view.
        viewPager.setOffscreenPageLimit(tabs.length);
        // FragmentPagerAdapter calls getItem only for a page its child manager does not already
        // hold, so a restored fragment is reused without passing through getTab.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getTab(position);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A tab is told it is visible once it is attached (the app centre then shows its first-run tips).
                if (((Fragment) object).isAdded()) {
                    super.setPrimaryItem(container, position, object);
                } else {
                    container.post(() -> {
                        if (viewPager.getCurrentItem() == position) setPrimaryItem(container, position, object);
                    });
                }
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            // Passing false jumps to the page without the swipe animation, and returning true lets
            // the bar mark the tapped item as selected.
            viewPager.setCurrentItem(indexOf(item), false);
            return true;
        });
        // A swipe moves the bar with the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Also runs after a bar tap, when it sets the bar to the item it already shows.
                bottomNavigation.setCurrentItem(position);
            }
        });
        // The first tab is set through CustomAspect's advice, given a join point for
        // setFlavorCurrentTab that carries this fragment, the bar and the pager; the advice
        // decides which tab opens.
        CustomAspect.aspectOf().setFlavorCurrentTab((ProceedingJoinPoint) Factory.makeJP(ajc$tjp_0, this, this, bottomNavigation, viewPager));
        // Registered last, so a background event arriving right away finds the bar and pager
        // already set.
        EventBus.getDefault().register(this);
    }

    /**
     * Matches MenuItem by identity; an item not found in the menu falls back to page 0.
     */
    private int indexOf(MenuItem item) {
        for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
            if (bottomNavigation.getMenu().getItem(i) == item) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Each slot is created once and kept for the life of this fragment, so a tab keeps its state
     * across switches; the default case is position 4, the me tab.
     */
    private Fragment getTab(int position) {
        if (tabs[position] == null) {
            switch (position) {
                case 0:
                    tabs[position] = new MessageFragment();
                    break;
                case 1:
                    tabs[position] = new ContactsFragment();
                    break;
                case 2:
                    // The workplace of cards needs the catalogue's card info; without it the tab is the app centre.
                    tabs[position] = MapSDK.withCardInfo ? new WorkplaceFragmentV2() : new AppFragment();
                    break;
                case 3:
                    tabs[position] = new FoundFragment();
                    break;
                default:
                    tabs[position] = new V5MeFragment();
                    break;
            }
        }
        return tabs[position];
    }

    /**
     * The tab shown first; a flavour may replace this (the advice in CustomAspect opens the
     * workplace).
     */
    public void setFlavorCurrentTab(BottomNavigationViewEx bottomNavigation, McViewPager viewPager) {
        // Selects the first tab in both views, since the bar and the pager are set independently
        // here.
        bottomNavigation.setCurrentItem(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Returns -1 for a fragment not held in tabs, including a tab not created yet.
     */
    int indexOfTab(Fragment tab) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == tab) {
                return i;
            }
        }
        return -1;
    }

    BottomNavigationViewEx getBottomNavigation() {
        return bottomNavigation;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UpdateTabUnreadEvent event) {
        // Delivered on a background thread, so the change is posted to the UI thread, and a
        // missing activity drops the event. Indexes outside 0-4 are ignored. The title is the
        // tab's name from p_main_tabs, with a non-empty identifier added in brackets: index 0 with
        // "3" gives the first name plus " (3)".
        if (getActivity() != null && event.index >= 0 && event.index < tabs.length) {
            getActivity().runOnUiThread(() -> bottomNavigation.getMenu().getItem(event.index)
                    .setTitle(event.identifier == null || event.identifier.isEmpty()
                            ? getResources().getStringArray(R.array.p_main_tabs)[event.index]
                            : getResources().getStringArray(R.array.p_main_tabs)[event.index] + " (" + event.identifier + ")"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomBarEvent event) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in the layout.
        bottomNavigation.setVisibility(event.visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeChangeTabEvent event) {
        // Ids outside the tab range are ignored; the pager switches without animation, as it does
        // for a bar tap.
        if (event.menuId >= 0 && event.menuId < tabs.length) {
            bottomNavigation.setCurrentItem(event.menuId);
            viewPager.setCurrentItem(event.menuId, false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, since every handler touches this view's bar.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
