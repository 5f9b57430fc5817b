/*
 * Lets the user edit and resubmit an existing picture essay order, prefilled from the order object
 * passed in the launching intent. initGui builds picList from the order's remote picture addresses
 * plus one trailing empty string, which the grid shows as the add slot. initData binds the grid
 * adapter to that same list. Picker results, local removals and server deletes all change picList
 * in place and then refresh the adapter; a path containing "/storage/" marks a local file not yet
 * uploaded. Submitting checks the grade and section, may replace the extra requirement picture,
 * uploads the local pictures, then posts the whole order through repeatOrder.
 */
package com.galdefen.pigai.activity.mine.order;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.adapter.AddNetPicGvAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class RepeatPicOrderActivity extends PiGaiBaseActivity
{
	@BindView(R.id.topView)
	View topView;
	@BindView(R.id.actionBarAddPicCompos)
	MyTopActionBar actionBarAddPicCompos;
	@BindView(R.id.tvAddPicComposType)
	TextView tvAddPicComposType;
	@BindView(R.id.tvAddPicComposStudySection)
	TextView tvAddPicComposStudySection;
	@BindView(R.id.etAddPicComposTitle)
	EditText etAddPicComposTitle;
	@BindView(R.id.etAddPicComposTitleRequest)
	EditText etAddPicComposTitleRequest;
	@BindView(R.id.tvAddPicComTitleReq)
	TextView tvAddPicComTitleReq;
	@BindView(R.id.imgAddPicComposTitleRequestExtraPic)
	ImageView imgAddPicComposTitleRequestExtraPic;
	@BindView(R.id.tvAddPicComposTitleRequestAddExtraPic)
	TextView tvAddPicComposTitleRequestAddExtraPic;
	@BindView(R.id.gvAddPicCompos)
	GridView gvAddPicCompos;
	@BindView(R.id.llAddPicComBottom)
	LinearLayout llAddPicComBottom;
	@BindView(R.id.tvAddPicComSave)
	TextView tvAddPicComSave;
	@BindView(R.id.tvAddPicComDone)
	TextView tvAddPicComDone;

	/**
	 * Upper limit on grid pictures, used only to size the picker request; the other limit checks
	 * in this class use a literal 6.
	 */
	private int picCount = 6;
	private AddNetPicGvAdapter addPicGvAdapter;
	private List<String> picList;
	/**
	 * Local path of a newly picked extra requirement picture; while empty, submitting keeps the
	 * order's existing extra picture address.
	 */
	private String newPropositionRequirementPic = "";
	/**
	 * Display strings for grade, genre and match, passed to the type chooser as the current
	 * selection and replaced from its result.
	 */
	private String gradeStr = "";
	private String genreStr = "";
	private String matchStr = "";

	//改变弹窗亮度
	private float bgAlpha = 1.0f;
	/**
	 * Direction of the next dim animation: false means the window dims next, true means it
	 * brightens; it flips when each animation ends.
	 */
	private boolean bright = false;
	/**
	 * One animator instance, reused for every dim and restore run.
	 */
	private AnimUtil animUtil = new AnimUtil();
	/**
	 * Order being edited; the type chooser, the study section popup and the extra picture upload
	 * write into it, and repeatOrder reads it.
	 */
	private OrderListVo.OrderListData orderInfo;

	@Override
	protected int getContentViewById()
	{
		return R.layout.activity_add_pic_compos;
	}

	@Override
	protected void initGui()
	{
		// Sizes the spacer view to the status bar height so the content starts below it.
		LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
		mParams.height = ScreenUtil.getStatusHeight(rActivity);
		topView.setLayoutParams(mParams);
		actionBarAddPicCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener()
		{
			@Override
			public void onLeftClick()
			{
				RepeatPicOrderActivity.this.finish();
			}
		}, "修改图片作文", 3, null);

		picList = new ArrayList<>();

		tvAddPicComSave.setVisibility(View.GONE);
		tvAddPicComDone.setVisibility(View.VISIBLE);
		tvAddPicComDone.setText("重新提交");

		// The launching intent must carry a serialized order under "orderInfo"; every later step
		// dereferences it.
		orderInfo = (OrderListVo.OrderListData) getIntent().getSerializableExtra("orderInfo");
		etAddPicComposTitle.setText(orderInfo.getCompos_title());
		etAddPicComposTitleRequest.setText(orderInfo.getProposition_requirement());
		String typeInfo = AppConstants.getUserGradeStr(orderInfo.getStudy_section()) + " | " + orderInfo.getCompos_genre_name();
		if (!TextUtils.isEmpty(orderInfo.getMatch_compos_name()))
		{
			typeInfo += " | " + orderInfo.getMatch_compos_name();
		}
		tvAddPicComposType.setText(typeInfo);
		// study_rank is parsed with Integer.valueOf, so it must be a numeric string here.
		tvAddPicComposStudySection.setText(AppConstants.getStudySectionStr(Integer.valueOf(orderInfo.getStudy_rank())));

		Glide.with(rActivity).load(AppVariables.INSTANCE.getImgUrl(orderInfo.getProposition_requirement_pic())).placeholder(R.mipmap.ic_add_pic_holder).dontAnimate().into(imgAddPicComposTitleRequestExtraPic);
		if (orderInfo.getPic_list() != null)
		{
			for (OrderPicInfo bean :
					orderInfo.getPic_list())
			{
				picList.add(bean.getResource_adress());
			}
		}
		// The empty string is the add slot sentinel; the grid listener opens the picker only for
		// an empty entry.
		picList.add("");

		gradeStr = AppConstants.getUserGradeStr(orderInfo.getStudy_section());
		genreStr = orderInfo.getCompos_genre_name();
		matchStr = orderInfo.getMatch_compos_name();
	}

	@Override
	protected void initEvent()
	{
		// Uses addPicGvAdapter, which initData creates, so that adapter must already exist when
		// this runs.
		addPicGvAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(ViewGroup parent, View childView, int position)
			{
				switch (childView.getId())
				{
					case R.id.imgAddComposGvItem:
						if (TextUtils.isEmpty(picList.get(position)))
						{
							// The placeholder is removed before counting so the picker is offered
							// only the free slots, e.g. two pictures plus "" gives 6 - 2 = 4. It
							// is added back right away because the result arrives later in
							// onActivityResult, which removes it again.
							picList.remove("");
							PhotoPicker.builder()
									.setPhotoCount(picCount - picList.size())
									.setShowCamera(true)
									.setShowGif(false)
									.setPreviewEnabled(true)
									.start(rActivity, PhotoPicker.REQUEST_CODE);
							picList.add("");
						}
						break;
					case R.id.imgAddComposGvItemDel:
						// A local picture is dropped only from the list; a remote address is first
						// deleted on the server by delPic, and the list changes only after that
						// call succeeds.
						if (picList.get(position).contains("/storage/"))
						{
							picList.remove(position);
							// Strips every empty entry and appends one, so exactly one add slot
							// sits at the end. For example, six pictures with no slot, minus one,
							// become five pictures plus "".
							if (picList.size() < 6)
							{
								for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); )
								{
									if (TextUtils.isEmpty(iterator.next()))
									{
										iterator.remove();
									}
								}
								picList.add("");
							}
							addPicGvAdapter.notifyDataSetChanged();
						}
						else
						{
							delPic(picList.get(position));
						}
						break;
				}
			}
		});

		findViewById(R.id.llAddPicComposType).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
				intent.putExtra("title", "作文类别");
				intent.putExtra("genreStr", genreStr);
				intent.putExtra("matchStr", matchStr);
				intent.putExtra("gradeStr", gradeStr);
				startActivityForResult(intent, 97);
			}
		});

		findViewById(R.id.llAddPicComposStudySection).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showChoosePop(0);
			}
		});
	}

	@Override
	protected void initData()
	{
		// The adapter is given the same picList instance, so in-place edits show after
		// notifyDataSetChanged.
		addPicGvAdapter = new AddNetPicGvAdapter(rActivity, R.layout.layout_add_pic_compos_gv_item);
		gvAddPicCompos.setAdapter(addPicGvAdapter);

		addPicGvAdapter.setData(picList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Three request codes are handled: PhotoPicker.REQUEST_CODE for grid pictures, 96 for the
		// single extra requirement picture and 97 for the type chooser.
		if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE)
		{
			if (data != null)
			{
				// Picks beyond six are discarded with one toast each. For example, four pictures
				// plus three picks leaves six pictures and shows one toast, with no add slot
				// appended.
				picList.remove("");
				ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
				for (String str :
						photos)
				{
					if (picList.size() < 6)
					{
						picList.add(str);
					}
					else
					{
						ToastUtil.showShort(rActivity, "最多上传6张图片");
					}
				}
				if (picList.size() < 6)
				{
					picList.add("");
				}
				addPicGvAdapter.notifyDataSetChanged();
			}
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == 96)
		{
			if (data != null)
			{
				ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
				// Only the first selected path is used; it is shown right away and uploaded only
				// at submit time.
				Glide.with(rActivity).load(photos.get(0)).into(imgAddPicComposTitleRequestExtraPic);
				newPropositionRequirementPic = photos.get(0);
			}
		}
		else if (resultCode == Activity.RESULT_OK && requestCode == 97)
		{
			if (data != null)
			{
				//刷新类别
				String typeInfo = data.getStringExtra("grade") + " | " + data.getStringExtra("genre");
				if (!TextUtils.isEmpty(data.getStringExtra("match")))
				{
					typeInfo += " | " + data.getStringExtra("match");
				}
				tvAddPicComposType.setText(typeInfo);
				//刷新作文信息
				Log.e("onActivityResult", data.getStringExtra("gradeResultList"));
				Log.e("onActivityResult", data.getStringExtra("genreResultList"));
				Log.e("onActivityResult", data.getStringExtra("matchResultList"));
				// Result list strings and the grade number go into the order for submission, while
				// the display strings are kept for the next chooser launch.
				orderInfo.setCompos_genre(data.getStringExtra("genreResultList"));
				orderInfo.setStudy_section(AppConstants.getUserGradeNum(data.getStringExtra("grade")) + "");
				orderInfo.setMatch_compos(data.getStringExtra("matchResultList"));
				genreStr = data.getStringExtra("genre");
				matchStr = data.getStringExtra("match");
				gradeStr = data.getStringExtra("grade");
			}
		}
	}

	@OnClick({R.id.tvAddPicComposTitleRequestAddExtraPic, R.id.tvAddPicComSave, R.id.tvAddPicComDone
			, R.id.tvAddPicComposType, R.id.tvAddPicComTitleReq})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.tvAddPicComposTitleRequestAddExtraPic:
				PhotoPicker.builder()
						.setPhotoCount(1)
						.setShowCamera(true)
						.setShowGif(false)
						.setPreviewEnabled(true)
						.start(rActivity, 96);
				break;
			case R.id.tvAddPicComDone:
				//提交作文
				if (AppConstants.isGradeSectionMatched(Integer.valueOf(orderInfo.getStudy_section()), Integer.valueOf(orderInfo.getStudy_rank())))
				{
					// The loading indicator is dismissed in every onError callback shown here and
					// after the final submit response.
					LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
					// With no new extra picture, submission goes straight to the grid pictures.
					if (TextUtils.isEmpty(newPropositionRequirementPic))
					{
						initFixComposData();
					}
					else
					{
						//删除原先的附加图片
						OkHttpUtils.post().url(ServerUrl.DEL_PIC)
								.addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
								.addParams("pic_address", orderInfo.getProposition_requirement_pic())
								.addParams("type", "7")
								.addParams("type_id", orderInfo.getCompos_id())
								.build()
								.execute(new EmptyCallback()
								{
									@Override
									public void onError(Call call, Exception e, int id)
									{
										Log.e("DEL_PIC", e.toString());
										LoadingProgress.INSTANCE.loadingRemindDismiss();
										ToastUtil.showShort(rActivity, "提交失败，请重试");
									}

									@Override
									public void onResponse(EmptyVo response, int id)
									{
										Log.e("DEL_PIC", response.toString());
										//上传图片
										List<String> fileList = new ArrayList<>();
										fileList.add(newPropositionRequirementPic);
										QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, fileList, new QiNiuUploadUtils.OnUploadListener()
										{
											@Override
											public void uploadDone(List<UploadPicModel> uploadPicList)
											{
												// The first uploaded address replaces the extra
												// picture address that repeatOrder sends.
												orderInfo.setProposition_requirement_pic(uploadPicList.get(0).getResource_adress());
												initFixComposData();
											}
										});
									}
								});

					}
				}
				else
				{
					ToastUtil.showShort(rActivity, "学段年级不匹配");
				}
				break;
			case R.id.tvAddPicComTitleReq:
				// Opens the quick requirement popup; its choice overwrites the requirement text.
				showChoosePop(1);
				break;
			case R.id.tvAddPicComposType:
				Intent intent = new Intent(rActivity, AddComposTypeActivity.class);
				intent.putExtra("title", "作文类别");
				intent.putExtra("genreStr", genreStr);
				intent.putExtra("matchStr", matchStr);
				intent.putExtra("gradeStr", gradeStr);
				startActivityForResult(intent, 97);
				break;
		}
	}

	private void initFixComposData()
	{
		// Splits picList into local files to upload and existing remote addresses; the empty add
		// slot is skipped.
		final List<String> fileList = new ArrayList<>();
		final List<String> picIDList = new ArrayList<>();
		final List<OrderPicInfo> picInfoList = new ArrayList<>();

		for (String str :
				picList)
		{
			if (!TextUtils.isEmpty(str))
			{
				if (str.contains("/storage/"))
				{
					fileList.add(str);
				}
				else
				{
					picIDList.add(str);
				}
			}
		}

		// With nothing to upload, resource_order numbers the existing addresses starting at 1 in
		// grid order.
		if (fileList.size() == 0)
		{
			for (int i = 0; i < picIDList.size(); i++)
			{
				OrderPicInfo bean = new OrderPicInfo();
				bean.setResource_order(String.valueOf(i + 1));
				bean.setResource_adress(picIDList.get(i));
				picInfoList.add(bean);
			}

			repeatOrder(picInfoList);
		}
		else
		{
			// Uploaded addresses are appended after the existing ones, so numbering puts remote
			// pictures first. For example, grid [A, /storage/x, B] becomes A=1, B=2, x=3.
			QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, fileList, new QiNiuUploadUtils.OnUploadListener()
			{
				@Override
				public void uploadDone(List<UploadPicModel> uploadPicList)
				{
					for (UploadPicModel uploadPicModel :
							uploadPicList)
					{
						picIDList.add(uploadPicModel.getResource_adress());
					}
					for (int i = 0; i < picIDList.size(); i++)
					{
						OrderPicInfo bean = new OrderPicInfo();
						bean.setResource_order(String.valueOf(i + 1));
						bean.setResource_adress(picIDList.get(i));
						picInfoList.add(bean);
					}

					repeatOrder(picInfoList);
				}
			});
		}
	}

	/**
	 * Type 0 offers the three study sections and sets study_rank; type 1 offers quick requirement
	 * phrases for the requirement field. Both use a 175 dp focusable popup at the bottom.
	 */
	private void showChoosePop(final int type)
	{
		View view = View.inflate(RepeatPicOrderActivity.this, R.layout.layout_add_compos_study_section_pop, null);
		int height = 0;
		switch (type)
		{
			case 0:
				height = 175;
				break;
			case 1:
				height = 175;
				break;
		}
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(rActivity, height), true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setAnimationStyle(R.style.shareAnim);
		popupWindow.showAtLocation(tvAddPicComDone, Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Called once when the popup shows and once when it is dismissed, so the flag
				// alternates between dimming and restoring.
				toggleBright();
			}
		});
		toggleBright();

		ListView lvChoosePop = view.findViewById(R.id.lvAddComposChoosePop);
		ChangeColorTextView tvChooseTitle = view.findViewById(R.id.tvAddComposChoosePopTitle);
		final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
		lvChoosePop.setAdapter(adapter);
		adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(ViewGroup parent, View childView, int position)
			{
				if (childView.getId() == R.id.tvAddComposChoosePopListItemContent)
				{
					adapter.setChoosePosition(position);
					adapter.notifyDataSetChanged();
					String str = "";
					switch (type)
					{
						case 0:
							str = adapter.getItem(position);
							tvAddPicComposStudySection.setText(str);
							// The rank is the list position plus one: the first entry gives "1"
							// and the third gives "3".
							orderInfo.setStudy_rank(String.valueOf(position + 1));
							break;
						case 1:
							String item = adapter.getItem(position);
							// Drops the first three characters of the chosen array entry, so each
							// entry must be at least three characters long.
							etAddPicComposTitleRequest.setText(item.substring(3));
							break;
						default:
							break;
					}
				}
			}
		});

		List<String> list = new ArrayList<>();
		switch (type)
		{
			case 0:
				tvChooseTitle.setText("所属学段");
				list.add("小学");
				list.add("初中");
				list.add("高中");
				break;
			case 1:
				tvChooseTitle.setText("常用快捷命题要求");
				String[] strings = getResources().getStringArray(R.array.titleReqTagArr);
				for (String str :
						strings)
				{
					list.add(str);
				}
				break;
		}

		adapter.setData(list);
	}

	/**
	 * 改变弹窗时背景的亮度
	 */
	private void toggleBright()
	{
		animUtil.setValueAnimator(0.5f, 1.0f, 300);
		animUtil.addUpdateListener(new AnimUtil.UpdateListener()
		{
			@Override
			public void progress(float progress)
			{
				// Progress runs from 0.5 to 1.0 over 300 ms. When dimming, 1.5 - progress moves
				// alpha from 1.0 down to 0.5; when brightening, alpha follows progress back up to
				// 1.0.
				bgAlpha = bright ? progress : (1.5f - progress);
				backgroundAlpha(bgAlpha);
			}
		});
		animUtil.addEndListner(new AnimUtil.EndListener()
		{
			@Override
			public void endUpdate(Animator animator)
			{
				bright = !bright;
			}
		});
		animUtil.startAnimator();
	}

	/**
	 * 此方法用于改变背景的透明度，从而达到“变暗”的效果
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		// The dim flag is cleared only at exactly full alpha, which the brightening run ends on.
		if (bgAlpha == 1)
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		else
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		getWindow().setAttributes(lp);
	}

	private void repeatOrder(List<OrderPicInfo> picInfos)
	{
		// The title and requirement are read from the edit fields at send time; the grade, genre,
		// match and extra picture come from orderInfo as updated earlier.
		Map<String, String> params = new HashMap<>();
		params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
		params.put("order_no", orderInfo.getOrder_no());
		params.put("compos_title", etAddPicComposTitle.getText().toString());
		// The ordered picture list is sent as a single JSON string.
		params.put("pic_list", new Gson().toJson(picInfos));
		params.put("proposition_requirement", etAddPicComposTitleRequest.getText().toString());
		params.put("proposition_requirement_pic", orderInfo.getProposition_requirement_pic());
		params.put("study_section", orderInfo.getStudy_section());
		params.put("compos_genre", orderInfo.getCompos_genre());
		params.put("match_compos", orderInfo.getMatch_compos());
		OkHttpUtils.post()
				.url(ServerUrl.REPEAT_SUBMIT_ORDER)
				.params(params)
				.build()
				.execute(new EmptyCallback()
				{
					@Override
					public void onError(Call call, Exception e, int id)
					{
						Log.e("CREATE_TEMP_COMPOS", e.toString());
						LoadingProgress.INSTANCE.loadingRemindDismiss();
						ToastUtil.showShort(rActivity, "提交失败，请重试");
					}

					@Override
					public void onResponse(EmptyVo response, int id)
					{
						Log.e("CREATE_TEMP_COMPOS", response.toString());
						LoadingProgress.INSTANCE.loadingRemindDismiss();
						ToastUtil.showShort(rActivity, response.getMsg());
						finish();
					}
				});
	}

	/**
	 * Deletes one remote grid picture (type "1", keyed by order number). On error the failure is
	 * only logged and the picture stays in the grid.
	 */
	private void delPic(final String picStr)
	{
		OkHttpUtils.post().url(ServerUrl.DEL_PIC)
				.addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
				.addParams("pic_address", picStr)
				.addParams("type", "1")
				.addParams("type_id", orderInfo.getOrder_no())
				.build()
				.execute(new EmptyCallback()
				{
					@Override
					public void onError(Call call, Exception e, int id)
					{
						Log.e("DEL_PIC", e.toString());
					}

					@Override
					public void onResponse(EmptyVo response, int id)
					{
						Log.e("DEL_PIC", response.toString());
						// Removes the first entry equal to the address and then rebuilds the
						// single trailing add slot, as the local delete does.
						picList.remove(picStr);
						if (picList.size() < 6)
						{
							for (Iterator<String> iterator = picList.iterator(); iterator.hasNext(); )
							{
								if (TextUtils.isEmpty(iterator.next()))
								{
									iterator.remove();
								}
							}
							picList.add("");
						}
						addPicGvAdapter.notifyDataSetChanged();
					}
				});
	}
}
