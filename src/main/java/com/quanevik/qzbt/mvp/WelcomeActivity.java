/*
 * Shows a three-page image pager and reveals the start button only on the last page. The start
 * handler moves to login and closes this screen.
 */
package com.quanevik.qzbt.mvp;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityWelcomBinding;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;

import adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity<ActivityWelcomBinding> {
	public static final int firstPageIndex = 0;
	@Override
	public void initData() {
		// The first-run flag is cleared as soon as the pages are set up, not when the user taps
		// start.
		SharePreferenceManager.getInstance().setIsFirst(false);
		final List<Integer> imageResIds = new ArrayList<>();
		imageResIds.add(R.drawable.w1);
		imageResIds.add(R.drawable.w2);
		imageResIds.add(R.drawable.w3);
		ImagePagerAdapter adapter = new ImagePagerAdapter(imageResIds);
		binding.viewPager.setAdapter(adapter); // 给ViewPager设置适配器
		binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			// With three images the last index is 2, so only page 2 shows the button. Pages 0 and
			// 1 use INVISIBLE, which keeps the button's space in the layout.
			@Override
			public void onPageSelected(int i) { // 根据页面下标切换按钮显示
				// 对应的页面下标i  0 ---- 2
				if(i == imageResIds.size() -1){ // 显示最后一页
					binding.startNow.setVisibility(View.VISIBLE); // 显示立即体验按钮
				}else{
					binding.startNow.setVisibility(View.INVISIBLE); // 隐藏立即体验按钮
				}
			}
		});
	}
	/* 进入登录页 */
	public void start(View v){
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		// finish removes this screen, so going back from login does not return here.
		finish();
	}
}
