/*
 * Hosts a tabbed profile screen: a CustomViewPager fed by ProfileFolioAdapter is bound to a
 * TabLayout, under a toolbar with a back button and a save action. The save item starts hidden,
 * and callers show or hide it through getMenuItem or manageMenuItem. Tapping save forwards to
 * whatever CallProfileUpdateAPIInterface was registered with updateApi. menuSave is only assigned
 * in onCreateOptionsMenu, so the visibility methods rely on the menu having been created first.
 */
package com.norravik.activity;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norravik.R;
import com.norravik.adapter.ProfileFolioAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.CallProfileUpdateAPIInterface;
import com.norravik.callback.ClientProfileMenuInterface;
import com.norravik.customview.CustomViewPager;

public class ProfileFolioActivity extends BaseActivity implements ClientProfileMenuInterface {

    private ProfileFolioAdapter profileFolioAdapter;
    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    public MenuItem menuSave;
    CallProfileUpdateAPIInterface callProfileUpdateAPIInterface;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar);
        setTheme(R.style.AutocompleteStyle);

        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        // The views have to be looked up before the toolbar is installed as the action bar below.
        initView();
        OFAApplication.getInstance().setIsAppBackground(false);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setTitle("Profile");

        viewPager.setPagingEnabled(true);
        // The adapter receives this activity along with the support fragment manager.
        profileFolioAdapter = new ProfileFolioAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(profileFolioAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, because that call creates the tab views being restyled.
        changeTabsFont(tabLayout);
        updateApi(callProfileUpdateAPIInterface);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The save action is hidden on the second tab.
                if (position == 1) {
                    // Other positions leave the save item as it was; it becomes visible again only
                    // through getMenuItem or manageMenuItem.
                    menuSave.setVisible(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void updateApi(CallProfileUpdateAPIInterface callProfileUpdateAPIInterface) {
        this.callProfileUpdateAPIInterface = callProfileUpdateAPIInterface;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the back animation replaces the default exit transition.
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        menuSave = menu.findItem(R.id.action_save);
        // The save item is hidden each time the menu is created.
        menuSave.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    public void manageMenuItem(boolean isShow) {
        menuSave.setVisible(isShow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Passes the save to the registered callback; super is still called afterwards.
            callProfileUpdateAPIInterface.callProfileUpdateApi();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
        Initialise widget method
     */

    private void initView() {
        viewPager = findViewById(R.id.qmsViewPager);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.qms_tab_layout);

    }


    /**
     * Treats the TabLayout's first child as the strip that holds one ViewGroup per tab. Every
     * TextView found directly inside a tab gets the regular font named by the
     * FONT_PROXIMANOVAREGULAR string resource, which is loaded from assets once per call.
     */
    private void changeTabsFont(TabLayout tabLayout) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.FONT_PROXIMANOVAREGULAR));
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
                }
            }
        }

    }


    @Override
    public void getMenuItem(boolean isActivity) {
        menuSave.setVisible(isActivity);
    }
}
