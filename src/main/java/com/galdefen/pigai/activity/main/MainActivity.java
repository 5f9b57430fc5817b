/*
 * Runs the app's main screen. A five-slot tab bar drives a five-page pager, but the middle slot
 * has no title or icon and selecting it does nothing. A round add button fans out three shortcut
 * views, and each one opens a screen for adding a composition. The user's role, read from
 * AppVariables, decides which fragment fills the last page and whether the add button or the order
 * icon is shown. On resume the activity registers a connectivity receiver, which onPause
 * unregisters. After a short delay it may show a reminder dialog whose confirm button first
 * fetches server data, then opens the matching settings screen. The update reminder downloads a
 * package and opens the installer only if that package is signed like the installed app.
 */
package com.galdefen.pigai.activity.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseFragmentActivity;
import com.galdefen.pigai.activity.mine.info.CorrectSetActivity;
import com.galdefen.pigai.activity.mine.info.PersonalInfoActivity;
import com.galdefen.pigai.activity.mine.info.TeacherVerifyActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.activity.sub_compos.AddAutoComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddPicComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddTxtComposActivity;
import com.galdefen.pigai.broadcast.NetWorkStateReceiver;
import com.galdefen.pigai.callback.CredentialsInfoCallback;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.callback.TeaCorSetCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CredentialsInfoVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.entity.TabEntity;
import com.galdefen.pigai.entity.TeacherCorSetVo;
import com.galdefen.pigai.fragment.main.MainExampleFragment;
import com.galdefen.pigai.fragment.main.MainHomeFragment;
import com.galdefen.pigai.fragment.main.MainMineFragment;
import com.galdefen.pigai.fragment.main.MainTeacherListFragment;
import com.galdefen.pigai.fragment.main.MainTeacherMineFragment;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends PiGaiBaseFragmentActivity {

	/**
	 * Static reference that initGui points at the activity that most recently built its views.
	 */
	public static MainActivity INSTANCE;

	@BindView(R.id.topView) View topView;
	@BindView(R.id.ctlMainTab) CommonTabLayout ctlMainTab;
	@BindView(R.id.rbMainHome) RadioButton rbMainHome;
	@BindView(R.id.rbMainTeacher) RadioButton rbMainTeacher;
	@BindView(R.id.rbMainExample) RadioButton rbMainExample;
	@BindView(R.id.rbMainMine) RadioButton rbMainMine;
	@BindView(R.id.rgMainMenu) RadioGroup rgMainMenu;
	@BindView(R.id.cbMainAddComposOpe) CheckBox cbMainAddComposOpe;
	@BindView(R.id.rlMainAddComposOpe) RelativeLayout rlMainAddComposOpe;
	@BindView(R.id.vpMain) NoScrollViewPager vpMain;
	@BindView(R.id.tvAddPicCompos) TextView tvAddPicCompos;
	@BindView(R.id.tvAddTxtCompos) TextView tvAddTxtCompos;
	@BindView(R.id.tvAddAutoCompos) TextView tvAddAutoCompos;
	@BindView(R.id.imgMainOrder) ImageView imgMainOrder;

	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
	/**
	 * mTitles and the two icon arrays are parallel and read by the same index, so all three must
	 * keep the same length. Index 2 is an empty title with icon id 0, the slot that sits under the
	 * add button.
	 */
	private String[] mTitles = {"首页","老师","","范例","我的"};
	private int[] mIconUnselectIds = {
			R.mipmap.ic_home_unselected, R.mipmap.ic_home_teacher_unselected,
			0,
			R.mipmap.ic_home_example_unselected, R.mipmap.ic_home_mine_unselected};
	private int[] mIconSelectIds = {
			R.mipmap.ic_home_selected, R.mipmap.ic_home_teacher_selected,
			0,
			R.mipmap.ic_home_example_selected, R.mipmap.ic_home_mine_selected};
	/**
	 * Holds one fragment per tab index, so a tab position can be passed straight to the pager as a
	 * page index.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	/**
	 * The order pic, txt, auto sets each view's fan-out angle in the animations and which screen
	 * its click opens.
	 */
	private List<TextView> tvList = new ArrayList<>();
	/**
	 * Set true when an open animation ends and false when a close animation ends.
	 */
	private boolean isMenuOpen = false;
	/**
	 * A new receiver is created on every resume, so each one is paired with the unregister call in
	 * onPause.
	 */
	private NetWorkStateReceiver netWorkStateReceiver;

	@Override
	protected int getContentViewById() {
		return R.layout.activity_main;
	}

	@Override
	protected void initGui() {
		INSTANCE = this;
		// Sets the placeholder view's height to the status bar height so the content below starts
		// under the bar.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topView.getLayoutParams();
		params.height = ScreenUtil.getStatusHeight(rActivity);
		topView.setLayoutParams(params);
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		ctlMainTab.setTabData(mTabEntities);
		ctlMainTab.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Position 2 is the empty slot under the add button, so tapping it leaves the
				// pager where it was.
				if (position != 2) {
					vpMain.setCurrentItem(position);
				}
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		mFragments.add(new MainHomeFragment());
		mFragments.add(new MainTeacherListFragment());
		// This second copy only fills slot 2 so that the later pages keep their tab indices; the
		// tab listener never selects this slot.
		mFragments.add(new MainTeacherListFragment());
		mFragments.add(new MainExampleFragment());
		// Teachers get their own last page and the order icon instead of the add button; students
		// get the reverse.
		if (AppVariables.INSTANCE.isTeacher()) {
			mFragments.add(new MainTeacherMineFragment());
			cbMainAddComposOpe.setVisibility(View.GONE);
			imgMainOrder.setVisibility(View.VISIBLE);
			cbMainAddComposOpe.setBackgroundResource(R.mipmap.ic_home_order);
		}else {
			mFragments.add(new MainMineFragment());
			cbMainAddComposOpe.setVisibility(View.VISIBLE);
			imgMainOrder.setVisibility(View.GONE);
		}
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		vpMain.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		tvList.add(tvAddPicCompos);
		tvList.add(tvAddTxtCompos);
		tvList.add(tvAddAutoCompos);

		// Keeps up to two pages on each side of the current one alive. From page 0, for example,
		// pages 1 and 2 stay created.
		vpMain.setOffscreenPageLimit(2);
	}

	@Override
	protected void initEvent() {
		imgMainOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppVariables.INSTANCE.isNotLogin()) {
					loginRemind();
					return;
				}
				Intent intent = new Intent(rActivity,MyOrderListActivity.class);
				intent.putExtra("pager","0");
				startActivity(intent);
			}
		});
		rlMainAddComposOpe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users get the login prompt and teachers get no menu. Otherwise the
				// checkbox state before the toggle decides whether the fan opens or closes.
				if (AppVariables.INSTANCE.isNotLogin()) {
					loginRemind();
					return;
				}
				if (AppVariables.INSTANCE.isTeacher()) {
					return;
				}
				if (!cbMainAddComposOpe.isChecked()) {
					showOpenAnim(5);
				}else {
					showCloseAnim(5);
				}
				// Flipped after the animation choice, so the next click picks the other animation.
				cbMainAddComposOpe.setChecked(!cbMainAddComposOpe.isChecked());
			}
		});
		vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				// Any page change closes the fan. The close animation runs even if the fan is
				// already closed and ends with all three views hidden.
				showCloseAnim(5);
				cbMainAddComposOpe.setChecked(false);
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		for (int i = 0; i < tvList.size(); i++) {
			final int index = i;
			tvList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// index runs from 0 to 2, so the results are 0 for picture, 1 for text and 2
					// for the auto screen. The menu is closed after the screen is launched.
					switch (index % 3) {
						case 0:
							startActivity(new Intent(rActivity, AddPicComposActivity.class));
							break;
						case 1:
							startActivity(new Intent(rActivity, AddTxtComposActivity.class));
							break;
						case 2:
							startActivity(new Intent(rActivity, AddAutoComposActivity.class));
							break;
					}
					showCloseAnim(5);
					cbMainAddComposOpe.setChecked(false);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
				}
			});
		}
	}

	@Override
	protected void initData() {
		// On Android 6.0 and later, a missing storage write permission is requested with code 101
		// and the method returns, so the update reminder is skipped on that start.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 验证是否许可权限
			for (String str : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
				if (this.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
					// 申请权限
					this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
					return;
				}
			}
		}
		if (AppVariables.INSTANCE.isUpdate()) {
			finishUserInfoSetRemind("appUpdate");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		netWorkStateReceiver = new NetWorkStateReceiver();
		registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// When logged out this returns early, so neither the delayed reminder nor the jump to page
		// 4 below runs.
		if (AppVariables.INSTANCE.isNotLogin()) {
			return;
		}
		// 完成信息填写提醒
		vpMain.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A first-login teacher with incomplete info goes straight to the personal info
				// screen. The first-login flag is then set to "0" on the in-memory user info, so
				// later resumes fall through to the dialog checks.
				if (AppVariables.INSTANCE.isFirstLogin() && AppVariables.INSTANCE.isTeacher() && !AppVariables.INSTANCE.infoIsFin()) {
					Intent intent = new Intent(rActivity, PersonalInfoActivity.class);
					intent.putExtra("userInfo", AppVariables.INSTANCE.getUserInfo());
					startActivity(intent);
					AppVariables.INSTANCE.getUserInfo().setIs_frist_login("0");
					return;
				}

				// Checks run in order: info, then identity, then correction settings. At most one
				// dialog is shown per resume.
				if (!AppVariables.INSTANCE.infoIsFin()) {
					finishUserInfoSetRemind("info");
				}else {
					if (AppVariables.INSTANCE.isTeacher()) {
						if (AppVariables.INSTANCE.noIdentity()) {
							finishUserInfoSetRemind("identity");
						}else if (AppVariables.INSTANCE.noCorrectSet()) {
							finishUserInfoSetRemind("corSet");
						}
					}
				}
			}
		}, 300);
		// This flag is used once: it is cleared, then the pager and the tab bar are both moved to
		// page 4 so they stay in step.
		if (AppVariables.INSTANCE.isOnPerson()) {
			AppVariables.INSTANCE.setOnPerson(false);
			vpMain.setCurrentItem(4);
			ctlMainTab.setCurrentTab(4);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(netWorkStateReceiver);
	}

	/**
	 * Each view moves along an angle of (2i+1)·π/6, giving 30°, 90° and 150°, and starts at a
	 * quarter of its final offset. For num 5 at density 2, dip2px gives 10, so i=0 moves to
	 * X≈-8.66, Y=-5 and i=1 moves to X≈0, Y=-10. A negative Y places the views above the button.
	 */
	private void showOpenAnim(int num) {
		for (int i = 0; i < tvList.size(); i++) {
			AnimatorSet animSet = new AnimatorSet();
			double mScale = 1;
			double angle;
			angle = (i * 2 + 1) * (Math.PI / 6);
			double translationX = -mScale * Math.cos(angle) * dip2px(num);
			double translationy = -mScale * Math.sin(angle) * dip2px(num);
			ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(tvList.get(i), "translationX", (float) (translationX * 0.25), (float) translationX);
			ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(tvList.get(i), "translationY", (float) (translationy * 0.25), (float) (translationy));
			// The 2000 ms set on the alpha animator does not last: setDuration(500) on the set
			// below applies to every child, so all three run for 500 ms.
			animSet.playTogether(translationXAnim, translationYAnim, ObjectAnimator.ofFloat(tvList.get(i), "alpha", 0f, 1f).setDuration(2000));
			animSet.setInterpolator(new BounceInterpolator());
			animSet.setDuration(500);
			animSet.start();
			// Each of the three sets has its own end listener, so the flag is written once per
			// view.
			animSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					isMenuOpen = true;
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
		}
		// The views are made visible as soon as the animations start so the fan-out can be seen.
		// Hiding happens only when a close animation ends.
		tvAddPicCompos.setVisibility(View.VISIBLE);
		tvAddTxtCompos.setVisibility(View.VISIBLE);
		tvAddAutoCompos.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs the open geometry in reverse, from the full offset back to a quarter, with alpha going
	 * from 1 to 0. No bounce interpolator is set here.
	 */
	private void showCloseAnim(int num) {
		for (int i = 0; i < tvList.size(); i++) {
			AnimatorSet animSet = new AnimatorSet();
			double mScale = 1;
			double angle;
			angle = (i * 2 + 1) * (Math.PI / 6);
			double translationX = -mScale * Math.cos(angle) * dip2px(num);
			double translationy = -mScale * Math.sin(angle) * dip2px(num);
			ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(tvList.get(i), "translationX", (float) (translationX), (float) (translationX * 0.25));
			ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(tvList.get(i), "translationY", (float) (translationy), (float) (translationy * 0.25));
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tvList.get(i), "alpha", 1f, 0f).setDuration(2000);
			animSet.playTogether(translationXAnim, translationYAnim, alphaAnim);
			animSet.setDuration(500);
			animSet.start();
			animSet.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					//控件消失
					tvAddPicCompos.setVisibility(View.GONE);
					tvAddTxtCompos.setVisibility(View.GONE);
					tvAddAutoCompos.setVisibility(View.GONE);
					isMenuOpen = false;
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
		}
	}

	//dp---px
	private int dip2px(int dip) {
		// The +0.5 rounds to the nearest pixel. For example, 5 dp at density 2.75 gives 13.75 +
		// 0.5 = 14.25, which becomes 14.
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * The flag picks the texts and the confirm action. A flag not listed below shows the dialog
	 * with only the layout's default contents.
	 */
	private void finishUserInfoSetRemind(final String flag) {
		final AlertDialog remindDialog = new AlertDialog.Builder(this).create();
		remindDialog.setCanceledOnTouchOutside(false);
		// The custom view is set on the window after show(), so the dialog's own layout, installed
		// when it is shown, does not replace it.
		remindDialog.show();
		View view = View.inflate(this, R.layout.layout_main_remind_dialog, null);
		remindDialog.getWindow().setContentView(view);

		TextView tvEnsure = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
		View line = view.findViewById(R.id.tvMainRemindDialogLine);
		TextView tvCancel = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
		TextView tvTitle = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
		TextView tvContent = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);

		switch (flag) {
			// For "info", "identity" and "corSet", confirm first fetches data from the server and
			// only closes the dialog once the fetch succeeds.
			case "info":
				tvEnsure.setText("去完善");
				tvTitle.setText("完善资料");
				tvContent.setText("您的个人资料未完善，请前去完善！");
				view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getUserInfo(remindDialog);
					}
				});
				break;
			case "identity":
				tvEnsure.setText("去认证");
				tvTitle.setText("资质认证");
				tvContent.setText("您的资质认证尚未提交，请前去提交！");
				view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getTeacherVerifyInfo(remindDialog);
					}
				});
				break;
			case "corSet":
				tvEnsure.setText("去设置");
				tvTitle.setText("批改设置");
				tvContent.setText("您的批改设置未设置，请前去设置！");
				view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getTeacherCorInfo(remindDialog);
					}
				});
				break;
			case "appUpdate":
				// The stored "updateTime" is removed first. Only the ignore button writes it
				// again, with the current time, and also clears the update data.
				SPUtil.remove(rActivity, "updateTime");
				tvCancel.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				tvCancel.setText("忽略");
				tvEnsure.setText("去更新");
				tvTitle.setText("新版本更新");
				tvContent.setText(AppVariables.INSTANCE.getAppUpdateData().getUpdate_info());
				view.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// getImgUrl turns the stored version path into the download URL.
						appVersionUpdate(AppVariables.INSTANCE.getImgUrl(AppVariables.INSTANCE.getAppUpdateData().getVersion_path()));
						remindDialog.dismiss();
					}
				});
				view.findViewById(R.id.tvMainRemindDialogCancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SPUtil.put(rActivity, "updateTime", System.currentTimeMillis());
						AppVariables.INSTANCE.setAppUpdateData(null);
						remindDialog.dismiss();
					}
				});
				break;
		}
	}

	/**
	 * Posts the user id. Flag "1" opens the personal info screen with the returned data and closes
	 * the reminder, and flag "0" shows the server message. A network error is only logged, and the
	 * dialog stays open so the user can try again.
	 */
	private void getUserInfo(final AlertDialog remindDialog) {
		HashMap<String, String> parmas = new HashMap<>();
		parmas.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
		OkHttpUtils.post().url(ServerUrl.USER_INFO).params(parmas).build().execute(new LoginCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("USER_INFO",e.toString());
			}

			@Override
			public void onResponse(LoginVo response, int id) {
				Log.e("USER_INFO",response.toString());
				if (response.getFlag().equals("1")) {
					Intent intent = new Intent(rActivity, PersonalInfoActivity.class);
					intent.putExtra("userInfo", response.getData());
					startActivity(intent);
					remindDialog.dismiss();
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				if (response.getFlag().equals("0")) {
					ToastUtil.showShort(rActivity, response.getMsg());
				}
			}
		});
	}

	/**
	 * Follows the same pattern as getUserInfo, but opens the teacher verification screen with the
	 * returned credentials.
	 */
	private void getTeacherVerifyInfo(final AlertDialog remindDialog) {
		HashMap<String, String> parms = new HashMap<>();
		parms.put("user_id",AppVariables.INSTANCE.getUserInfo().getUser_id());
		OkHttpUtils.post().url(ServerUrl.GET_TEA_VERIFY_INFO).params(parms).build().execute(new CredentialsInfoCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("GET_TEA_VERIFY_INFO",e.toString());
			}

			@Override
			public void onResponse(CredentialsInfoVo response, int id) {
				Log.e("GET_TEA_VERIFY_INFO",response.toString());
				if (response.getFlag().equals("1")) {
					Intent intent = new Intent(rActivity, TeacherVerifyActivity.class);
					intent.putExtra("credentialsInfo", response.getData());
					startActivity(intent);
					remindDialog.dismiss();
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				if (response.getFlag().equals("0")) {
					ToastUtil.showShort(rActivity, response.getMsg());
				}
			}
		});
	}

	/**
	 * Follows the same pattern as getUserInfo, but opens the correction settings screen with the
	 * returned settings.
	 */
	private void getTeacherCorInfo(final AlertDialog remindDialog) {
		HashMap<String, String> parms = new HashMap<>();
		parms.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
		OkHttpUtils.post().url(ServerUrl.GET_USER_CORRECT_INFO).params(parms).build().execute(new TeaCorSetCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("GET_USER_CORRECT_INFO",e.toString());
			}

			@Override
			public void onResponse(TeacherCorSetVo response, int id) {
				Log.e("GET_USER_CORRECT_INFO",response.toString());
				if (response.getFlag().equals("1")) {
					Intent intent = new Intent(rActivity, CorrectSetActivity.class);
					intent.putExtra("corSetInfo", response.getData());
					startActivity(intent);
					remindDialog.dismiss();
					overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				}
				if (response.getFlag().equals("0")) {
					ToastUtil.showShort(rActivity, response.getMsg());
				}
			}
		});
	}

	/**
	 * Reads the activity's shared lists, so the page count follows mFragments and slot 2's page
	 * title is an empty string.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return mFragments.size();
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return mTitles[position];
		}
		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}
	}

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * toast.
	 */
	private long firstTime = 0;

	@Override
	public void onBackPressed() {
		long secondTime = System.currentTimeMillis();
		// A second press within 2000 ms finishes the activity. For example, presses at t and
		// t+1500 exit, while a press at t+2500 shows the toast again and resets the timer.
		if (secondTime - firstTime > 2000) {
			ToastUtil.showShort(rActivity, "双击退出");
			firstTime = secondTime;
		}else {
			finish();
		}
	}

	private void appVersionUpdate(String url) {
		RequestCall call = OkHttpUtils.get().url(url).build();
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setTitle("下载进度");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The file name is the text after the last '/'. For example, ".../app/pigai.apk" gives
		// "pigai.apk", which is saved in the external storage root.
		String name = url.substring(url.lastIndexOf("/")+1);
		progressDialog.show();

		//设置回调
		call.execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), name) {

			//这个是文件下载过程中的回调
			@Override
			public void inProgress(float progress, long total, int id) {
				// progress runs from 0 to 1, so 0.456 becomes 45. The percent is shown through the
				// message text, which is updated on the UI thread.
				final int pro = (int) (progress * 100);
				Log.e("inProgress", pro + "");
				progressDialog.setProgress(pro);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.setMessage(pro + "% 下载中...");

						//下载完毕后关闭进度框
						if (pro == 100) {
							progressDialog.dismiss();
						}
					}
				});

			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// On error the dialog is closed and nothing is installed.
				progressDialog.setTitle("下载失败");
				progressDialog.dismiss();
			}

			@Override
			public void onResponse(File response, int id) {
				File apk = new File(response.getPath());
				// The installer opens only after the signature check. A file that fails the check
				// is deleted and a toast reports the failure.
				if (!isSignedAsThisApp(apk)) {
					apk.delete();
					ToastUtil.showShort(rActivity, "安装包校验失败");
					return;
				}
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				startActivity(intent);
			}
		});

		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * Returns false if the archive cannot be read, has no signatures, or declares a different
	 * package name. Otherwise it compares signature arrays with the installed app using
	 * Arrays.equals, which needs the same count and the same order.
	 */
	private boolean isSignedAsThisApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Uses the same dialog layout as the reminders, but shows the cancel button and its divider.
	 * Confirm opens the login screen and closes the dialog.
	 */
	private void loginRemind() {
		final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
		remindDialog.setCanceledOnTouchOutside(false);
		remindDialog.show();
		View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
		remindDialog.getWindow().setContentView(view);

		TextView tvEnsure = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
		View line = view.findViewById(R.id.tvMainRemindDialogLine);
		TextView tvCancel = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
		TextView tvTitle = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
		TextView tvContent = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);

		tvEnsure.setText("登录");
		tvCancel.setText("取消");
		tvTitle.setText("登录提示");
		line.setVisibility(View.VISIBLE);
		tvCancel.setVisibility(View.VISIBLE);
		tvContent.setText("您尚未登录，请先登录！");
		tvEnsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(rActivity,LoginActivity.class));
				remindDialog.dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remindDialog.dismiss();
			}
		});
	}

}
