package com.norravik.quickaction;

/**
 * An item of a quick-action menu. FragmentMyPortfolia only declares a field of this type.
 */
public class ActionItem {
}
