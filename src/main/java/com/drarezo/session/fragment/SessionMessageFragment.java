package com.drarezo.session.fragment;

/**
 * The main conversation list as the (older) message tab hosts it.
 */
public class SessionMessageFragment extends V5SessionFragment {
}
