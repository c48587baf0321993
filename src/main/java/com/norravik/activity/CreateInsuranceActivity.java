/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.norravik.activity;

public class CreateInsuranceActivity extends BaseActivity {
}
