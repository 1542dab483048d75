package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's ShareContent (sharing is a service behind a Facebook sign-in):
 * the common type of what a ShareDialog can show.
 */
public abstract class ShareContent {
}
