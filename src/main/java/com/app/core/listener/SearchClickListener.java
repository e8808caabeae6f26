package com.app.core.listener;

/**
 * Listener kept by SearchEditText; the search itself runs on the IME search action, so it has no
 * methods.
 */
public interface SearchClickListener {
}
