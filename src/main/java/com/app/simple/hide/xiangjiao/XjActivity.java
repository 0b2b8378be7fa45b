/*
 * Builds the section's home screen: an edge-to-edge toolbar and a pager that changes page only
 * through the bottom navigation. initActivity first checks that a file exists under the app's
 * files directory and closes the activity when it does not. Navigation clicks go through
 * XjOneNavForwardingListener, and onNavItemSelected maps each menu id to a page index. All
 * constant texts come from stringDecrypt with key 85.
 */
package com.app.simple.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.app.simple.R;
import com.app.simple.activity.FirstActivity;
import com.app.simple.adapter.ViewPager2Adapter;
import com.app.simple.base.BaseActivity;
import com.app.simple.databinding.ActivityXjBinding;
import com.app.simple.utils.FileUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Objects;

// Home of the section: four pages under a bottom navigation, and a search in the toolbar
public class XjActivity extends BaseActivity<ActivityXjBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.titleBar(binding.toolbar);
        // Dark status bar text and dark navigation icons unless uiMode equals exactly 33; any
        // other value gets the dark ones.
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        mImmersionBar.init();
        // The path joins the files directory, a decoded piece and a name read from
        // FirstActivity.config; finish() does not leave this method, so the setup below still runs
        // while the activity closes.
        if (!FileUtil.isFile(context.getFilesDir() + stringDecrypt("", 85) + FirstActivity.config.get(stringDecrypt("", 85)))) {
            finish();
        }
        binding.toolbar.setTitle(getIntent().getStringExtra(stringDecrypt("", 85)));
        setSupportActionBar(binding.toolbar);
        // requireNonNull makes a missing action bar fail here with a NullPointerException instead
        // of at the next line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new XjOneFragment());
        fragments.add(new XjTwoFragment());
        fragments.add(new XjThreeFragment());
        fragments.add(new XjFourFragment());
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        // With swiping off, the pages change only when a bottom navigation item is chosen.
        binding.viewPager.setUserInputEnabled(false);
        binding.bottomNavigationView.setOnItemSelectedListener(new XjOneNavForwardingListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks to open the search screen.
        menu.add(0, 1, 0, stringDecrypt("", 85)).setIcon(R.drawable.twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(context, XjSearchActivity.class));
        }
        // The search item, after starting the activity, and every other item still fall through to
        // the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the four menu ids in order onto pages 0 to 3, so R.id.three gives page 2; any other id
     * returns false and the pager stays where it is.
     */
    public static boolean onNavItemSelected(XjActivity activity, MenuItem item) {
        int itemId = item.getItemId();
        int page = itemId == R.id.one ? 0 : itemId == R.id.two ? 1 : itemId == R.id.three ? 2 : itemId == R.id.four ? 3 : -1;
        if (page < 0) {
            return false;
        }
        // Passing false switches pages without the scroll animation.
        activity.binding.viewPager.setCurrentItem(page, false);
        return true;
    }

    // Decodes a hex-encoded, XOR-chained string constant.
    public static String stringDecrypt(String content, int passkey) {
        String KEY = "";
        try {
            // Each pair of characters gives one byte: the first character's position in KEY
            // becomes the high four bits and the second's the low four, so an odd trailing
            // character is ignored.
            int n = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] c = new byte[n];
            for (int i = 0; i < n; i++) {
                c[i] = (byte) (KEY.indexOf(chars[2 * i]) << 4 | KEY.indexOf(chars[2 * i + 1]));
            }
            // The chaining key is derived from passkey, so the same input decodes differently for
            // each key a caller passes.
            byte k = (byte) (passkey ^ 0x27);
            // The first byte is unmasked with a fixed constant; each later byte is XORed with the
            // byte before it, already decoded, and with k, so the bytes must be processed front to
            // back.
            c[0] = (byte) (c[0] ^ 0x3C);
            for (int i = 1; i < n; i++) {
                c[i] = (byte) (c[i] ^ c[i - 1] ^ k);
            }
            return new String(c, KEY);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
