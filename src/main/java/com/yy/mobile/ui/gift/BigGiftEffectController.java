/*
 * Plays full-screen animations for large paid gifts on top of a host RelativeLayout. Gift
 * broadcasts from the event bus are sorted into noble, level, turntable, vehicle or ordinary big
 * gifts, wrapped in Entity objects and pushed into the "ballon_biggift" queue manager. When that
 * queue fires an onExecute event, the entity lands in animationLinkedList, and getEntityInfo plays
 * it either as a frame sequence in BigGiftEffectTextureView (no mobileSvgUrl) or as a file in
 * Y2APlayer. Downloads and unzipping run on YYTaskExecutor and report back through the main-looper
 * handler, whose message codes also show and hide banners and shade and pull the next queued
 * entity when one ends. setViewInfo must run before anything can play, and deInit drops the views,
 * player, listeners and pending tasks.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IGiftClient_onPaidGiftSendBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.duowan.mobile.entlive.events.LevelGift_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onToggleMoreIcon_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.gift.BigGift.BigGiftBanner;
import com.yy.mobile.ui.gift.BigGift.BigGiftEffectTextureView;
import com.yy.mobile.ui.gift.BigGift.NobleGiftBanner;
import com.yy.mobile.ui.streamlight.GiftComboController;
import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.core.TurnTableAnimationResManager;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.YYFileUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.y2aplayerandroid.Y2APlayer;
import com.yy.y2aplayerandroid.Y2APlayerListener;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.cavalier.TaskCoreProxy;
import com.yymobile.core.channel.userinterfaceQueue.QueueFactory;
import com.yymobile.core.channel.userinterfaceQueue.QueueManager;
import com.yymobile.core.channel.userinterfaceQueue.QueueMessage;
import com.yymobile.core.gift.GiftConfigItemBase;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftProtocol;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.gift.config.bean.GiftConfigBean;
import com.yymobile.core.messagequeue.newqueue.BroadCastQueueManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BigGiftEffectController implements EventCompat {
	private static final String TAG = "BigGiftEffectController";

	/**
	 * Business value in GiftConfigBean that marks a gift as a level gift; onLevelGiftBroadCast
	 * ignores gifts with any other business value.
	 */
	private static final int LevelGiftEffectBussiness = 17;

	/**
	 * Local path of the most recent y2a download, set by downloadSvgaFile or the INIT_SVGA branch
	 * and read later by the unpack runnables. It always describes the latest request rather than
	 * holding one value per request.
	 */
	private String svgaFilePath = "";

	/**
	 * Local path of the most recent frame-sequence zip download; unpackZipRunnable reads it once
	 * the download finishes.
	 */
	private String zipFilePath = "";

	/**
	 * Chooses what downloadResponseListener does on success: true after downloadAndUnZip (frame
	 * zip), false after downloadSvgaFile (y2a archive).
	 */
	private boolean isZipDown = false;
	/**
	 * 最后一个大礼物显示的底部距离
	 */
	int bottom = 0;

	/**
	 * Handler message codes. SHOWSHADEANDBANNER and HIDESHADEANDBANNER drive the frame-sequence
	 * shade and banner, and PLAY_ANIMATOR starts the frames once a zip is ready.
	 * PLAY_ANIMATOR_SVGA hides the SVGA views and moves to the next queued entity, which is also
	 * how failed downloads and extractions skip an item.
	 */
	public static final int SHOWSHADEANDBANNER = 1;

	public static final int HIDESHADEANDBANNER = 2;

	public static final int PLAY_ANIMATOR = 3;

	public static final int PLAY_ANIMATOR_SVGA = 4;
	/**
	 * SVGA展示相关View进行显示
	 */
	public static final int SHOWSHADEANDBANNER_SVGA = 5;

	/**
	 * Creates the player on the main thread, then plays, extracts or downloads the resource for
	 * the current entity.
	 */
	public static final int INIT_SVGA = 6;

	/**
	 * Builds the texture view, shade and banner on the main thread before the first frame-sequence
	 * play.
	 */
	public static final int INIT_ZIP = 7;

	/**
	 * Posted by doUnPackSvgaRes with the file path in obj and the encoded gift type in arg1.
	 */
	public static final int DOWNLOADED_PLAY_SVGA = 8;

	/**
	 * SVGA Banner布局隐藏
	 */
	public static final int HIDE_SVGA_BANNER_ALPHA = 9;

	/**
	 * SVGA播放
	 */
	public final static int PLAY_SVGA = 10;

	static final int portriat_bottom = 0;
	static final int landscape_bottom = 0;
	/**
	 * Results of getPlayType: ZipType when the entity has an empty mobileSvgUrl, SvgaType
	 * otherwise.
	 */
	private static final int ZipType = 1;
	private static final int SvgaType = 2;

	/**
	 * Encoded gift type of the last y2a download. Values of 10000 and above carry a count or level
	 * tier, so the code takes % 10000 to get the type the config knows.
	 */
	private int svgaDownLoadType = 0;

	/**
	 * 暗底高度
	 */
	private static final int ShadeAphlaHeight = 250;
	/**
	 * Bottom margin in dp for the player and banners, converted to pixels where it is used.
	 */
	private static final int BOTTOMMARGIN = 50;
	private Context mContext;
	/**
	 * Set by onOrientationChanges; openSmallCombo uses it to pick an offset of 100 in landscape or
	 * 60 in portrait for the combo button.
	 */
	private boolean isLandscape = false;
	private RelativeLayout viewGroup;
	/**
	 * Full-size child of the host layout that holds every effect view. It is null before
	 * setViewInfo and after deInit, and onReceiveQueueBroadCast drops entities while it is null.
	 */
	private RelativeLayout effectRelativeLayout;

	private BigGiftBanner mBigGiftBanner;
	private BigGiftBanner mSvgaBigGiftBanner;
	private NobleGiftBanner nobleGiftBanner;
	private BigGiftEffectTextureView mBigGiftEffectTextureView;
	/**
	 * Entity currently playing, taken from the head of animationLinkedList by getEntityInfo and
	 * read by the handler branches and the play methods.
	 */
	private Entity entity;
	private LinearLayout shadeAplhaLayout;
	private LinearLayout svgaShadeAlphaLayout;

	/**
	 * Remembers that onChatInputSwitch hid a visible effect layout, so the layout is shown again
	 * only when it was hidden by that switch.
	 */
	private boolean isEffectRelayoutShowState = false;

	/**
	 * 当前是否正在播放特效
	 */
	private volatile boolean isRunningEffect = false;

	/**
	 * 缓存文件检查的标识位
	 */
	private ConcurrentHashMap<Integer, Boolean> cacheCheckFiles = new ConcurrentHashMap<>();
	/**
	 * 贵族大礼物的root目录
	 */
	private StringBuffer nobleGiftRootDir = new StringBuffer();

	/**
	 * Adds one match-parent RelativeLayout to the host, so every effect view shares a container
	 * that deInit can empty with removeAllViews.
	 */
	private void initBigGiftEntiry() {
		if (mContext == null) {
			return;
		}

		effectRelativeLayout = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		viewGroup.addView(effectRelativeLayout, lp);

	}

	/**
	 * 待播放的Svga队列
	 */
	public ConcurrentLinkedQueue<Entity> animationLinkedList = new ConcurrentLinkedQueue<>();

	/**
	 * Runs on the main looper, so every view change and every player load happens here even when
	 * the request comes from a download callback or a worker thread.
	 */
	private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SHOWSHADEANDBANNER) {
				if (entity != null) {
					// A missing "noble" key falls back to "0" before safeParseInt turns it into
					// the int the banner takes.
					String nobleLevel = entity.gift.detailInfo.get("noble") == null ? "0"
							: entity.gift.detailInfo.get("noble");
					String giftName = "";
					GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(entity.bigGiftInfo.type);
					if (giftConfigItemBase != null) {
						giftName = giftConfigItemBase.name;
					}
					String iconUrl = GiftConfigParser.getInstance().getGiftIconPath(entity.bigGiftInfo.type);
					shadeAplhaLayout.setVisibility(View.VISIBLE);
					mBigGiftBanner.setBannerInfo(entity.gift.fromName, giftName, iconUrl, StringUtils.safeParseInt(nobleLevel));


					// 如果是个性化礼物的话要使礼物名金色显示
					if (!FP.empty(entity.gift.detailInfo)
							&& entity.gift.detailInfo.containsKey("client_show_style_tag")
							&& entity.gift.detailInfo
							.get("client_show_style_tag").equals("1")) {
						// Personalized gifts show "送 " plus the receiver name, with the name in
						// gold: for toName "Ann" the text is "送 Ann" and the span covers index 2
						// to 5, just after the two-character prefix.
						String tempName = entity.gift.toName;
						String tempTag = "送 ";
						SpannableString ss = new SpannableString(tempTag + tempName);
						int start = tempTag.length();
						ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffda81"));
						ss.setSpan(span, start, start + tempName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						mBigGiftBanner.setGiftAreaText(ss);
					}

					mBigGiftBanner.getBannerView().setVisibility(View.VISIBLE);
					// Hides the more-icon while the banner is on screen; HIDESHADEANDBANNER or
					// PLAY_ANIMATOR_SVGA later posts true to bring it back.
					RxBus.getDefault().post(new IGiftUIListener_onToggleMoreIcon_EventArgs(false));
				}

			} else if (msg.what == HIDESHADEANDBANNER) {
				shadeAplhaLayout.setVisibility(View.INVISIBLE);
				mBigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
				// The frame view's state is a static shared value; the effect counts as finished
				// only when that state is idle, since a drawing state means another frame
				// animation is already under way.
				if (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_IDLE) {
					isRunningEffect = false;
				}

				MLog.info(TAG, "HIDESHADEANDBANNER is RunningEffect =" + isRunningEffect
						+ " size =" + animationLinkedList.size());

				// With entities waiting and the view idle, the next one starts straight away and
				// the more-icon stays hidden; otherwise the icon is restored.
				if (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_IDLE
						&& animationLinkedList.size() > 0) {
					MLog.info(TAG, "HIDESHADEANDBANNER message PAUSE");
					getEntityInfo();
				} else {
					RxBus.getDefault().post(new IGiftUIListener_onToggleMoreIcon_EventArgs(true));
				}

			} else if (msg.what == PLAY_ANIMATOR) {
				if (entity != null) {
					startAnimation();
				}

			} else if (msg.what == PLAY_ANIMATOR_SVGA) {
				// Reached when an SVGA effect stops or a download or extraction step fails: every
				// SVGA view is hidden, the more-icon returns and, if nothing is running, the next
				// queued entity is played.
				if (mSvgaBigGiftBanner != null) {
					mSvgaBigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
				}
				if (nobleGiftBanner != null) {
					nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.INVISIBLE);
				}

				if (svgaShadeAlphaLayout != null) {
					svgaShadeAlphaLayout.setVisibility(View.INVISIBLE);
				}

				RxBus.getDefault().post(new IGiftUIListener_onToggleMoreIcon_EventArgs(true));

				if (animationLinkedList.size() > 0 && !isRunningEffect) {
					getEntityInfo();
				}


			} else if (msg.what == SHOWSHADEANDBANNER_SVGA) {
				// Posted from onLoaded after the player has loaded the file with code 0, so the
				// banner appears together with the animation.
				String nobleLevel = entity.gift.detailInfo.get("noble") == null ? "0"
						: entity.gift.detailInfo.get("noble");
				String giftName = "";
				// Encoded types carry a tier in the ten-thousands: for 21234 the config type is
				// 1234, and for a noble gift giftLeftNum is 21234 / 10000 = 2.
				int realType = entity.bigGiftInfo.type % 10000;
				if (svgaShadeAlphaLayout != null) {
					// Noble gifts get their own banner and no dark shade.
					if (!GiftConfigParser.getInstance().isNobleGift(realType)) {
						svgaShadeAlphaLayout.setVisibility(View.VISIBLE);
					}
				}

				if (!GiftConfigParser.getInstance().isNobleGift(realType)) {
					GiftConfigItemBase giftConfigItemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(realType);
					if (giftConfigItemBase != null) {
						giftName = giftConfigItemBase.name;
					}
					String iconUrl = GiftConfigParser.getInstance().getGiftIconPath(realType);

					RxBus.getDefault().post(new IGiftUIListener_onToggleMoreIcon_EventArgs(false));
					if (mSvgaBigGiftBanner != null) {
						mSvgaBigGiftBanner.setBannerInfo(entity.gift.fromName, giftName, iconUrl, StringUtils.safeParseInt(nobleLevel));

						// 如果是个性化礼物的话要使礼物名金色显示
						if (!FP.empty(entity.gift.detailInfo) && entity.gift.toName != null
								&& entity.gift.detailInfo.containsKey("client_show_style_tag")
								&& entity.gift.detailInfo.get("client_show_style_tag").equals("1")) {

							// The receiver name is cut to five characters: "abcdefg" becomes
							// "abcde", and the gold span then covers index 2 to 7.
							String giftName2 = entity.gift.toName.length() > 5 ? entity.gift.toName.substring(0, 5) : entity.gift.toName;

							SpannableString ss = new SpannableString("送 " + giftName2);
							ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffdd00"));
							ss.setSpan(span, 2, 2 + giftName2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
							mSvgaBigGiftBanner.setGiftAreaText(ss);
						}
						mSvgaBigGiftBanner.getBannerView().setVisibility(View.VISIBLE);
					}
				} else {
					if (nobleGiftBanner != null) {
						int nobleType = StringUtils.safeParseInt(entity.gift.detailInfo.get("noble"));
						int giftLeftNum = entity.bigGiftInfo.type / 10000;
						nobleGiftBanner.setBannerContent(nobleType, entity.gift.fromName, giftLeftNum);
						nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.VISIBLE);
					}
				}
			} else if (msg.what == INIT_SVGA) {
				// initSvgaPlay builds the player and SVGA banners only once; later INIT_SVGA
				// messages reuse them.
				initSvgaPlay();
				// Entities flagged isFromCommon carry a ready mobileY2aPath and skip the download
				// and unpack steps.
				if (entity.isFromCommon) {
					playAnimationWithPath(entity.bigGiftInfo.mobileY2aPath);
					return;
				}
				// The local file is the last path segment of the URL, placed in the big-gift
				// effect directory.
				String svgaPathV2 = getZipFilePath(entity.bigGiftInfo.mobileSvgUrl);
				if (!YYFileUtils.isFileExisted(svgaPathV2)) {
					downloadSvgaFile(entity.bigGiftInfo.mobileSvgUrl, svgaPathV2, entity.bigGiftInfo.type);
				} else {
					// 只有贵族大礼物需要判断是否解压过
					if (entity.bigGiftInfo.giftType == GiftConfigParser.BigGiftInfo.GiftType.NobleGift) {
						// Noble archives unpack to <effect dir>/<type>.y2a. If that file already
						// exists it is played directly; otherwise unpackNobleGiftZip extracts the
						// archive first and then continues through doUnPackSvgaRes.
						StringBuffer sbTemp = new StringBuffer();
						sbTemp.append(nobleGiftRootDir.toString());
						sbTemp.append(entity.bigGiftInfo.type);
						sbTemp.append(".y2a");
						if (YYFileUtils.isFileExisted(sbTemp.toString())) {

							playSvgaAnimation(sbTemp.toString(), entity.bigGiftInfo.type);
						} else {
							// 解压后再加载播放
							svgaDownLoadType = entity.bigGiftInfo.type;
							// The worker reads svgaDownLoadType and svgaFilePath, so both are set
							// before the task is queued.
							svgaFilePath = svgaPathV2;
							YYTaskExecutor.execute(unpackNobleGiftZip);
						}
					} else {
						playSvgaAnimation(svgaPathV2, entity.bigGiftInfo.type);
					}
				}
			} else if (msg.what == INIT_ZIP) {
				// initZipPlay returns early when the views already exist, so only the first
				// INIT_ZIP builds them.
				initZipPlay();
				playZipAnimation();
			} else if (msg.what == DOWNLOADED_PLAY_SVGA) {
				String path = (String) msg.obj;
				int type = msg.arg1;
				playSvgaAnimation(path, type);
			} else if (msg.what == HIDE_SVGA_BANNER_ALPHA) {
				// Sent from onDestroyed; only views that are still visible are hidden.
				if (mSvgaBigGiftBanner != null && mSvgaBigGiftBanner.getBannerView().getVisibility() == View.VISIBLE) {
					mSvgaBigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
				}
				if (nobleGiftBanner != null && nobleGiftBanner.getNobleGiftBannerView().getVisibility() == View.VISIBLE) {
					nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.INVISIBLE);
				}

				if (svgaShadeAlphaLayout != null && svgaShadeAlphaLayout.getVisibility() == View.VISIBLE) {
					svgaShadeAlphaLayout.setVisibility(View.INVISIBLE);
				}
			} else if (msg.what == PLAY_SVGA) {
				// Sent by UnZipCheckSvgaResRunnable with the .a2m file to load; after deInit
				// mPlayer is null and nothing is loaded.
				String y2afile = (String) msg.obj;
				if (mPlayer != null) {
					mPlayer.load(y2afile);
					mPlayer.play(1.0f, 1);
				}
			}
		}
	};
	private EventBinder mBigGiftEffectControllerSniperEventBinder;


	//接口处理回调添加
	private Y2APlayerListener y2APlayerListener = new Y2APlayerListener() {

		// Code 0 means the file loaded, and only then are the SVGA banner and shade shown; other
		// codes are only logged.
		@Override
		public void onLoaded(int code) {
			MLog.info(TAG, "wwd BigGiftEffectController onLoaded errorCode=" + code);
			if (code == 0) {
				handler.sendEmptyMessage(SHOWSHADEANDBANNER_SVGA);
			}
		}

		@Override
		public void onPlayed(int code) {
			MLog.info(TAG, "wwd BigGiftEffectController onPlayed errorCode=" + code);
			// isRunningEffect turns true only after a successful play, which holds back new
			// entities in onReceiveQueueBroadCast and PLAY_ANIMATOR_SVGA.
			if (code == 0) {
				isRunningEffect = true;
			}
		}

		@Override
		public void onStopped() {
			// The flag guard makes this block run once per effect: the player is stopped, the flag
			// cleared, and PLAY_ANIMATOR_SVGA posted to hide the views and start the next entity.
			if (isRunningEffect) {
				MLog.info(TAG, "wwd BigGiftEffectController Player onStopped!");
				mPlayer.stop();
				isRunningEffect = false;
				handler.sendEmptyMessage(PLAY_ANIMATOR_SVGA);
			}
		}

		@Override
		public void onDestroyed() {
			// Clears the running flag and hides the SVGA banners and shade without starting the
			// next entity.
			isRunningEffect = false;
			if (handler != null) {
				handler.sendEmptyMessage(HIDE_SVGA_BANNER_ALPHA);
			}
		}
	};

	//异步程序串处理
	private Runnable unpackNobleGiftZip = new Runnable() {
		// Extracts the downloaded noble archive at svgaFilePath into the effect directory. On an
		// IOException both the effect directory and the destination are removed. The finally block
		// always calls doUnPackSvgaRes, which either goes on to playback or, when its source file
		// cannot be opened, posts PLAY_ANIMATOR_SVGA.
		public void run() {
			StringBuffer sbDest = new StringBuffer();
			sbDest.append(BasicConfig.getInstance().getBigGiftEffectDir());
			sbDest.append(File.separator);
			try {
				FileUtil.unzip(svgaFilePath, sbDest.toString(), "");
			} catch (IOException e) {
				if (MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "wwd BigGiftEffectController [downloadAndUnZip],e==" + e);
				}

				FileUtil.removeDir(BasicConfig.getInstance().getBigGiftEffectDir().getAbsolutePath());
				FileUtil.removeDir(sbDest.toString());
			} finally {
				doUnPackSvgaRes();
			}
		}
	};
	private Runnable unpackSvgaRunable = new Runnable() {
		// Used for non-noble y2a downloads, which go straight to doUnPackSvgaRes.
		public void run() {
			doUnPackSvgaRes();
		}
	};

	private Runnable unpackZipRunnable = new Runnable() {
		// Extracts the downloaded frame zip into the app files directory. next stays PLAY_ANIMATOR
		// on success and becomes PLAY_ANIMATOR_SVGA on failure, so the queue moves on instead of
		// waiting for an animation that never starts.
		public void run() {
			String dest = getDestFilePath();
			int next = PLAY_ANIMATOR;
			try {
				FileUtil.unzip(zipFilePath, dest, "");
			} catch (IOException e) {
				if (MLog.isLogLevelAboveDebug()) {
					MLog.debug(TAG, "wwd BigGiftEffectController [downloadAndUnZip],e==" + e);
				}

				FileUtil.removeDir(BasicConfig.getInstance().getBigGiftEffectDir().getAbsolutePath());
				FileUtil.removeDir(dest);
				next = PLAY_ANIMATOR_SVGA; // 解压失败: 不播放, 播放队列中的下一个
			} finally {
				if (handler != null) {
					handler.sendEmptyMessage(next);
				}
			}
		}
	};

	/**
	 * Any download error skips the current entity by posting PLAY_ANIMATOR_SVGA.
	 */
	ResponseErrorListener downloadResponseErrorListener = new ResponseErrorListener() {
		@Override
		public void onErrorResponse(RequestError error) {
			MLog.info(TAG, "wwd BigGiftEffectController ResDownload is Error！");
			if (handler != null) {
				handler.sendEmptyMessage(PLAY_ANIMATOR_SVGA); // 播放队列中的下一个
			}
		}
	};
	ProgressListener downloadProgressListener = new ProgressListener() {
		@Override
		public void onProgress(ProgressInfo info) {

		}
	};
	/**
	 * Shared by both download kinds; isZipDown and svgaDownLoadType, set when the request was
	 * submitted, decide which unpack task runs.
	 */
	ResponseListener downloadResponseListener = new ResponseListener() {
		@Override
		public void onResponse(Object response) {
			if (MLog.isLogLevelAboveDebug()) {
				MLog.debug(TAG, "wwd BigGiftEffectController download svga success!");
			}
			if (isZipDown) {
				YYTaskExecutor.execute(unpackZipRunnable);
			} else {
				// For example svgaDownLoadType 11234 gives 1234, the type that isNobleGift is
				// asked about.
				int realType = svgaDownLoadType % 10000;
				if (GiftConfigParser.getInstance().isNobleGift(realType)) {
					//如果是贵族大礼物则工作方式则不同
					YYTaskExecutor.execute(unpackNobleGiftZip);
				} else {
					//此处执行svga的解压缩动作
					YYTaskExecutor.execute(unpackSvgaRunable);
				}
			}
		}
	};
	/**
	 * Created on the first INIT_SVGA and closed in deInit; its load and play calls come from
	 * handler messages.
	 */
	private Y2APlayer mPlayer;
	/**
	 * 资源检查线程
	 */
	private UnZipCheckSvgaResRunnable unZipCheckSvgaResRunnable;

	/**
	 * One reusable worker that extracts a y2a archive into <effect dir>/<type>/ and then asks the
	 * handler to play the .a2m file. playSvgaAnimation sets the type and paths before each run, so
	 * a run that starts late reads the newest values.
	 */
	private class UnZipCheckSvgaResRunnable implements Runnable {
		private String mY2aFilePath;
		private String svgaFilePath;
		private String mY2aFile;
		private int type;

		UnZipCheckSvgaResRunnable() {
		}

		public void setType(int type) {
			this.type = type;
		}


		@Override
		public void run() {
			// A type whose earlier check stored true is not extracted again; a false or missing
			// entry triggers extraction. Either way PLAY_SVGA is posted afterwards.
			if (cacheCheckFiles.get(type) != null &&
					(cacheCheckFiles.get(type) == null || cacheCheckFiles.get(type))) {
				//find cache for keyt
			} else {
				try {
					boolean hasRoot = true;
					boolean unpacked = false;
					// mY2aFilePath is the per-type directory; extraction runs only if it exists or
					// can be created.
					File rootFile = new File(mY2aFilePath);
					if (!rootFile.exists()) {
						hasRoot = rootFile.mkdir();
					}
					//解包文件
					if (hasRoot) {
						InputStream insTemp = new FileInputStream(svgaFilePath);
						BufferedInputStream ins = new BufferedInputStream(insTemp);
						boolean hasDir = true;
						File resFile = new File(mY2aFilePath);
						if (!resFile.exists()) {
							hasDir = resFile.mkdir();
						}

						if (hasDir) {
							unpacked = chenckAndUnpackZip(ins, resFile + File.separator);
						}
						ins.close();
					}
					// The result is cached per encoded type, so a failed extraction is tried again
					// on the next play while a successful one is reused.
					cacheCheckFiles.put(type, unpacked);
				} catch (Exception e) {
					cacheCheckFiles.put(type, false);
					MLog.error(TAG, e.getMessage());
				}
			}
			// PLAY_SVGA is sent even after a failure, leaving the player to try the file and
			// report through its listener.
			Message msg = new Message();
			msg.what = PLAY_SVGA;
			msg.obj = mY2aFile;
			handler.sendMessage(msg);
		}

		public void setFileMessage(String mY2aFilePath, String svgaFilePath, String mY2aFile) {
			this.svgaFilePath = svgaFilePath;
			this.mY2aFilePath = mY2aFilePath;
			this.mY2aFile = mY2aFile;
		}
	}


	/**
	 * Registers this instance with ICoreManagerBase and fixes the noble-gift root as the effect
	 * directory plus a separator; deInit removes the client again.
	 */
	public BigGiftEffectController() {
		ICoreManagerBase.addClient(this);
		//设置root dir
		nobleGiftRootDir.append(BasicConfig.getInstance().getBigGiftEffectDir());
		nobleGiftRootDir.append(File.separator);
	}

	/**
	 * Callbacks from BigGiftEffectTextureView. animationEnd acts once per animation: it checks
	 * isAnimationEnd, clears it, hides the shade and banner, and starts the next entity here only
	 * if the view is still drawing with items queued; the idle case is handled by
	 * HIDESHADEANDBANNER.
	 */
	AnimationListener animationListener = new AnimationListener() {
		@Override
		public void animationEnd() {
			if (handler == null) {
				return;
			}

			if (mBigGiftEffectTextureView == null) {
				return;
			}

			if (!mBigGiftEffectTextureView.isAnimationEnd()) {
				return;
			}

			MLog.info(TAG, "[wwd 动画结束!]");

			mBigGiftEffectTextureView.setAnimationEnd(false);
			handler.sendEmptyMessage(HIDESHADEANDBANNER);
			if (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_DRAWING
					&& animationLinkedList.size() > 0) {
				MLog.info(TAG, "=====>animationEnd()");
				getEntityInfo();
			}
		}

		// Lets the view post any handler code, such as SHOWSHADEANDBANNER, onto the main thread.
		@Override
		public void callBackMessage(int messageId) {
			if (handler != null) {
				handler.sendEmptyMessage(messageId);
			}

		}

		@Override
		public int getAnimationLinkedListSize() {
			return animationLinkedList.size();
		}
	};

	/**
	 * Must run before any effect can play. The context has to be an Activity because of the cast;
	 * its window gets hardware acceleration, the effect container is built, and both queue
	 * managers are started so queued gifts begin to emit onExecute events.
	 */
	public void setViewInfo(Context context, RelativeLayout viewGroup) {
		mContext = context;
		((Activity) context).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		this.viewGroup = viewGroup;
		initBigGiftEntiry();
		QueueFactory.createQueueManager("ballon_biggift").setStop(false);
		QueueFactory.createQueueManager("ballon_biggift").start();
		QueueFactory.createQueueManager("hot_ball_tag").setStop(false);
		QueueFactory.createQueueManager("hot_ball_tag").start();
	}

	@BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
	public void onPaidGiftSendBroadcast(IGiftClient_onPaidGiftSendBroadcast_EventArgs busEventArgs) {
		GiftProtocol.PPaidGiftBroadcastSingle gift = busEventArgs.mGift;

		boolean isSkipModule = LiveModuleManagerProxy.getInstance().isSkipModule(
				Temp.getCurrentBussinessId(), "BigGiftEffectModule.BigGiftEffectModule");
		if (isSkipModule) {
			MLog.info(TAG, "isSkipModule is true");
			return;
		}

		if (BasicConfig.getInstance().phoneType != BasicConfig.PHONE_TYPE_PHONE) {
			return;
		}

		// Noble gifts sent more than once take the noble path; a noble gift sent once falls
		// through to the big-gift checks below.
		if (GiftConfigParser.getInstance().isNobleGift(gift.type.intValue())
				&& gift.num.intValue() > 1) {
			//贵族 礼物处理
			onCheckNobleGift(gift);
		} else {
			if (GiftConfigParser.getInstance().getBigGiftInfos().containsKey(gift.type.intValue())
					|| (gift.detailInfo.containsKey("isbiggift") && "1".equals(gift.detailInfo.get("isbiggift")))) {
				// When the sender is the logged-in user and the combo timer allows it, the small
				// combo button is shown so the gift can be resent.
				if (mContext != null && String.valueOf(gift.fromId.longValue()).equals(String.valueOf(LoginUtil.getUid()))
						&& GiftComboController.getInstance().checkSmallComboTimeOut()) {
					// 如果是自己发送的礼物 展示按钮
					openSmallCombo();
				}
				GiftConfigParser.BigGiftInfo bigGiftInfo = GiftConfigParser.getInstance().getBigGiftInfoByType(gift.type.intValue());
				// A type without a big-gift config entry is dropped here even when isbiggift is
				// "1".
				if (null != bigGiftInfo) {
					addToBigGiftQueue(gift, bigGiftInfo);
				}
			} else if (TurnTableUtils.isPrePaidGiftBigGiftType(gift.type.intValue())) {
				// 樱花大礼物处理
				String giftSvgUrl = TurnTableAnimationResManager.getInstance().getTurnTableGiftUrl(gift.type.toString());

				// Without a resource URL for this turntable gift nothing is queued.
				if (FP.empty(giftSvgUrl)) {
					return;
				}

				int num = gift.num.intValue();

				// A gift sent with num 3 queues three identical 5-second entities, played one
				// after another.
				for (int idx = 0; idx < num; idx++) {
					GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
					bigGiftInfo.type = gift.type.intValue();
					bigGiftInfo.mobileSvgUrl = giftSvgUrl;
					bigGiftInfo.duration = 5;
					bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.CherryBlossomsGift;
					addToBigGiftQueue(gift, bigGiftInfo);
				}
			} else if (GiftConfigParser.getInstance().isVehicleGift(gift.type.intValue())) {
				//坐骑送出的通知
				int num = gift.num.intValue();
				for (int idx = 0; idx < num; idx++) {
					GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
					bigGiftInfo.type = gift.type.intValue();
					bigGiftInfo.mobileSvgUrl = GiftConfigParser.getInstance().getVehicleGift(gift.type.intValue()).y2aUrl;
					bigGiftInfo.duration = 5;
					bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.CherryBlossomsGift;
					addToBigGiftQueue(gift, bigGiftInfo);
				}

			}
		}


	}

	/**
	 * Wraps the gift in an Entity and adds it to the "ballon_biggift" queue with a delay of
	 * duration seconds in milliseconds, e.g. 5 s gives 5000.
	 */
	protected void addToBigGiftQueue(GiftProtocol.PPaidGiftBroadcastSingle gift, GiftConfigParser.BigGiftInfo bigGiftInfo) {
		QueueManager qm = QueueFactory.createQueueManager("ballon_biggift");
		QueueMessage msg = new QueueMessage();
		msg.delay = bigGiftInfo.duration * 1000;
		msg.object = new Entity(gift, bigGiftInfo);
		qm.add(msg);
	}

	@BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
	public void onLevelGiftBroadCast(LevelGift_EventArgs busEventArgs) {
		GiftProtocol.PPaidGiftBroadcastSingle gift = busEventArgs.mGift;
		GiftConfigBean bean = GiftConfigParser.getInstance().getGiftConfigBeanById(gift.type.intValue());
		// Only gifts whose config bean has business 17 become level effects.
		if (bean != null && bean.business == LevelGiftEffectBussiness) {
			MLog.info(TAG, "onLevelGiftBroadCast");
			onLevelGiftEffect(gift, busEventArgs.level);
		}
	}

	/**
	 * Encodes the level into the type so each level has its own cache directory and y2a files:
	 * level 2 of gift 1234 gives 1234 + 10000 = 11234.
	 */
	protected void onLevelGiftEffect(GiftProtocol.PPaidGiftBroadcastSingle gift, int level) {
		GiftConfigBean bean = GiftConfigParser.getInstance().getGiftConfigBeanById(gift.type.intValue());

		final String[] attrs = {"", "attr2", "attr4", "attr6"};

		// Levels 1 to 3 map to attr2, attr4 and attr6; a level of 5 is capped to 3 and uses attr6.
		if (level >= attrs.length) {
			level = attrs.length - 1;
		}

		GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
		bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.BigGift;
		bigGiftInfo.type = gift.type.intValue() + (level - 1) * 10000;
		bigGiftInfo.mobileSvgUrl = GiftConfigParser.getInstance().getResUrlByResId(
				StringUtils.safeParseInt(bean.attribute.optString(attrs[level], "")));

		// No resource URL for this level means no effect is queued.
		if (bigGiftInfo.mobileSvgUrl.isEmpty()) {
			MLog.info(TAG, "bigGiftInfo.mobileSvgUrl is empty");
			return;
		}

		bigGiftInfo.duration = 8;
		QueueManager qm = QueueFactory.createQueueManager("ballon_biggift");
		QueueMessage msg = new QueueMessage();
		msg.delay = bigGiftInfo.duration * 1000;
		msg.object = new Entity(gift, bigGiftInfo);
		qm.add(msg);
	}

	/**
	 * Noble gifts sent 10 or 100 times need separate cache entries, so the count is encoded into
	 * the type: 10 adds 10000, 100 adds 20000, any other count adds nothing. Gift 1234 sent 100
	 * times becomes 21234, which SHOWSHADEANDBANNER_SVGA later splits back into type 1234 and tier
	 * 2.
	 */
	protected void onCheckNobleGift(GiftProtocol.PPaidGiftBroadcastSingle gift) {
		GiftConfigParser.BigGiftInfo bigGiftInfo = new GiftConfigParser.BigGiftInfo();
		bigGiftInfo.giftType = GiftConfigParser.BigGiftInfo.GiftType.NobleGift;
		// 需要区分 送1个 ，10个 ，100个 的土豪礼物 SVGA地址相同
		int mol = 0;
		if (gift.num.intValue() == 10) {
			mol = 1; // 10个值为： 10000（一万）
		} else if (gift.num.intValue() == 100) {
			mol = 2;// 100个值为 20000(两万)
		}
		bigGiftInfo.type = gift.type.intValue() + mol * 10000;
		bigGiftInfo.mobileSvgUrl = GiftConfigParser.getInstance().getNGiftEffectUrl(gift.type.intValue(), gift.num.intValue());
		bigGiftInfo.duration = 8;
		QueueManager qm = QueueFactory.createQueueManager("ballon_biggift");
		QueueMessage msg = new QueueMessage();
		msg.delay = bigGiftInfo.duration * 1000;
		msg.object = new Entity(gift, bigGiftInfo);
		qm.add(msg);
	}

	@BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
	public void onExecute(IQueueClient_onExecute_EventArgs busEventArgs) {
		QueueMessage queueMessage = busEventArgs.mMessage;
		if (queueMessage != null) {
			onExecute(queueMessage.object);
		}
	}

	protected void onExecute(Object queueMsg) {
		onReceiveQueueBroadCast(queueMsg);
	}

	/***
	 * 从消息队列中收到消息
	 *
	 * @param queueMsg
	 */
	protected void onReceiveQueueBroadCast(Object queueMsg) {
		// Entities arriving before setViewInfo or after deInit are dropped.
		if (effectRelativeLayout == null) {
			return;
		}
		if (queueMsg == null || !(queueMsg instanceof Entity)) {
			return;
		}

		animationLinkedList.add((Entity) queueMsg);
		MLog.info(TAG, "[wwd BigGiftEffectController 收到礼物队列广播!] isRunningEffect="
				+ isRunningEffect + "|size=" + animationLinkedList.size());

		// Playback starts here only when nothing is running, this entity is the only one waiting
		// and the frame view is absent or idle; otherwise the end of the current effect pulls it
		// later.
		if (!isRunningEffect && animationLinkedList.size() == 1 && (mBigGiftEffectTextureView == null
				|| mBigGiftEffectTextureView != null
				&& BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_IDLE)) {
			getEntityInfo();
		}
	}

	/**
	 * Takes the head of the queue as the current entity and routes it. Frame sequences play at
	 * once if the texture view exists, or go through INIT_ZIP to build it first; SVGA entities go
	 * through INIT_SVGA so the player is built and used on the main thread. An empty queue leaves
	 * entity null and does nothing.
	 */
	private synchronized void getEntityInfo() {
		entity = animationLinkedList.poll();
		if (entity == null) {
			return;
		}

		int mCurrentPlayType = getPlayType(entity);

		if (mCurrentPlayType == ZipType) {
			//序列帧动画
			if (mBigGiftEffectTextureView == null) {
				handler.sendEmptyMessage(INIT_ZIP);
				return;
			} else {
				playZipAnimation();
			}
		} else if (mCurrentPlayType == SvgaType) {
			// Any frame animation still drawing is paused before the SVGA entity starts.
			if (mBigGiftEffectTextureView != null && BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_DRAWING) {
				mBigGiftEffectTextureView.pauseDraw();
			}

			handler.sendEmptyMessage(INIT_SVGA);
			return;
		}

	}

	/**
	 * 停止播放,同时要对releaseobject里面的内容都清空
	 */
	public void deInit() {
		MLog.info(TAG, "wwd BigGiftEffectController");
		// Pending entities and the current one are dropped first.
		if (animationLinkedList.size() > 0) {
			animationLinkedList.clear();
		}
		entity = null;

		ICoreManagerBase.removeClient(this);

		if (mContext != null) {
			//移除combo view
			GiftComboController.getInstance().dispose();
		}

		if (effectRelativeLayout != null) {
			effectRelativeLayout.removeAllViews();
			effectRelativeLayout = null;
		}
		if (mBigGiftBanner != null) {
			mBigGiftBanner = null;
		}

		if (mBigGiftEffectTextureView != null) {
			mBigGiftEffectTextureView = null;
		}

		if (shadeAplhaLayout != null) {
			shadeAplhaLayout = null;
		}
		if (svgaShadeAlphaLayout != null) {
			svgaShadeAlphaLayout = null;
		}

		if (mSvgaBigGiftBanner != null) {
			mSvgaBigGiftBanner = null;
		}

		if (nobleGiftBanner != null) {
			nobleGiftBanner = null;
		}

		// Removing every handler message cancels pending show, hide and play steps before the
		// listeners and the player are released.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		if (downloadProgressListener != null) {
			downloadProgressListener = null;
		}
		if (downloadResponseErrorListener != null) {
			downloadResponseErrorListener = null;
		}
		if (downloadResponseListener != null) {
			downloadResponseListener = null;
		}
		if (mPlayer != null) {
			mPlayer.close();
			mPlayer = null;
		}
		if (y2APlayerListener != null) {
			y2APlayerListener = null;
		}

		if (mContext != null) {
			mContext = null;
		}

		cacheCheckFiles.clear();

		// Each unpack runnable is removed from YYTaskExecutor by its instance.
		YYTaskExecutor.removeTask(unpackZipRunnable);
		YYTaskExecutor.removeTask(unpackSvgaRunable);
		YYTaskExecutor.removeTask(unpackNobleGiftZip);
		YYTaskExecutor.removeTask(unZipCheckSvgaResRunnable);
	}

	public void onPause() {
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "wwd BigGiftEffectController is onPause!");
		}

		// Only the frame-sequence view is paused here.
		if (mBigGiftEffectTextureView != null) {
			//如果当前是动画播放
			mBigGiftEffectTextureView.pauseDraw();
		}
	}

	public void onResume() {
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "wwd BigGiftEffectController is onResume!");
		}

		// Looks at the head of the queue without removing it: an empty queue or a frame-sequence
		// head resumes the frame view, while an SVGA head is taken and played at once.
		int firstType = -1;
		if (animationLinkedList.size() > 0) {
			Entity tempEntity = animationLinkedList.peek();//查看队头对象,获取类型
			firstType = getPlayType(tempEntity);
		}
		if (firstType == ZipType || animationLinkedList.size() == 0) {//播放序列帧动画资源
			if (mBigGiftEffectTextureView != null) {
				mBigGiftEffectTextureView.resumeDraw();
			}
		} else if (firstType == SvgaType && animationLinkedList.size() > 0) {
			getEntityInfo();
		}
	}

	/**
	 * 开始播放动画
	 */
	public void startAnimation() {
		if (entity == null) {
			return;
		}
		// Nothing is shown unless the view reports that it can draw.
		if (mBigGiftEffectTextureView.isDrawAnimation()) {
			MLog.info(TAG, "wwd BigGiftEffectController pngFrame startAnimation");

			handler.sendEmptyMessage(SHOWSHADEANDBANNER);

			// Frames are named by type and a three-digit index, so type 1234 gives "1234/000".
			String headPathStr = String.format("%d/%03d", entity.bigGiftInfo.type, 0);
			// The frame interval spreads the duration over all frames: 5 s and 50 frames give 5000
			// / 50 = 100 ms per frame.
			int longTime = entity.bigGiftInfo.duration * 1000;
			int frameCount = entity.bigGiftInfo.frame;
			mBigGiftEffectTextureView.setGiftType(headPathStr);
			//设置帧数
			mBigGiftEffectTextureView.setFrame(frameCount);
			//设置开始帧
			mBigGiftEffectTextureView.setFrameIndex(1);
			//设置帧间隔
			mBigGiftEffectTextureView.setDuration(longTime / frameCount);
			isRunningEffect = true;

			mBigGiftEffectTextureView.play();
		}
	}

	/**
	 * 横竖屏切换
	 *
	 * @param isLandscape
	 */
	public void onOrientationChanges(boolean isLandscape) {

		// Stored for openSmallCombo and passed on to the frame view if it exists.
		this.isLandscape = isLandscape;
		if (mBigGiftEffectTextureView != null) {
			mBigGiftEffectTextureView.setLandscape(isLandscape);
		}

	}

	/**
	 * Keeps only the text after the last separator: "a/b/1234.zip" maps to <effect dir>/1234.zip,
	 * so different URLs ending in the same file name share one cache file.
	 */
	private String getZipFilePath(String url) {
		String fileName = url;
		int index = url.lastIndexOf(File.separatorChar);
		if (index != -1) {
			fileName = url.substring(index + 1);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(BasicConfig.getInstance().getBigGiftEffectDir());
		sb.append(File.separator);
		sb.append(fileName);
		return sb.toString();
	}

	/**
	 * Frame zips are extracted into the app files directory, where playZipAnimation looks for
	 * <files dir>/<type>.
	 */
	private String getDestFilePath() {
		String dest = ICoreManagerBase.getContext().getFilesDir() + File.separator;
		return dest;
	}

	/**
	 * 根据图片zip下载地址下载，下载完成后解压播放
	 *
	 * @param url
	 */
	private void downloadAndUnZip(String url, String filePath, int type) {
		// Records the mode and target path in the shared fields that downloadResponseListener
		// reads, then submits the request.
		isZipDown = true;
		zipFilePath = filePath;
		RequestManager.instance().submitDownloadRequest(url, filePath,
				downloadResponseListener, downloadResponseErrorListener,
				downloadProgressListener, false, true);
	}

	private String getSvgaFilePath(int type) {
		String filePath = BasicConfig.getInstance().getBigGiftEffectDir() + File.separator + String.format("%d.y2a", type);
		return filePath;
	}

	/**
	 * Unzips a downloaded y2a archive into <effect dir>/<svgaDownLoadType>/. Noble gifts read the
	 * <type>.y2a produced by unpackNobleGiftZip, other gifts read svgaFilePath.
	 * DOWNLOADED_PLAY_SVGA then carries svgaFilePath and the type to playSvgaAnimation; any
	 * exception, such as a source file that cannot be opened, posts PLAY_ANIMATOR_SVGA so the next
	 * entity plays.
	 */
	private void doUnPackSvgaRes() {
		try {
			StringBuffer rootDir = new StringBuffer();
			rootDir.append(BasicConfig.getInstance().getBigGiftEffectDir());
			rootDir.append(File.separator);
			StringBuffer srcFilePath = new StringBuffer();
			int realType = svgaDownLoadType % 10000;
			if (GiftConfigParser.getInstance().isNobleGift(realType)) {
				srcFilePath.append(rootDir.toString());
				srcFilePath.append(svgaDownLoadType);
				srcFilePath.append(".y2a");
			} else {
				srcFilePath.append(svgaFilePath);
			}

			InputStream ins = new FileInputStream(srcFilePath.toString());
			StringBuffer filePath = new StringBuffer();
			filePath.append(rootDir.toString());
			filePath.append(svgaDownLoadType);
			File file = new File(filePath.toString());
			if (!file.exists()) {
				file.mkdir();
			}
			unpackZip(ins, filePath + File.separator);

			Message msg = new Message();
			msg.obj = svgaFilePath;
			if (handler != null) {
				msg.what = DOWNLOADED_PLAY_SVGA;
				msg.arg1 = svgaDownLoadType;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Log.e("BigGiftEffectController", "Empty Catch on run", e);
			if (handler != null) {
				handler.sendEmptyMessage(PLAY_ANIMATOR_SVGA); // 播放队列中的下一个
			}
		}
	}

	private void downloadSvgaFile(String url, String filePath, int type) {
		// Sets the mode, path and type before submitting, since the shared response listener reads
		// them when the download completes.
		isZipDown = false;
		svgaFilePath = filePath;
		svgaDownLoadType = type;
		RequestManager.instance().submitDownloadRequest(url, filePath,
				downloadResponseListener, downloadResponseErrorListener,
				downloadProgressListener, false, true);
	}

	/**
	 * 开启小连击
	 */
	private void openSmallCombo() {

		// Shows the combo button inside the host layout. A click resends the last gift when logged
		// in, clearing the gift interceptor first outside the "social" business, or opens the
		// login dialog otherwise; any exception while setting up is logged and ignored.
		if (mContext == null) {
			return;
		}

		try {
			ViewGroup view = (ViewGroup) viewGroup.getParent();
			if (isLandscape) {
				GiftComboController.getInstance().showSmallCombo(0, 100, viewGroup);
			} else {
				GiftComboController.getInstance().showSmallCombo(0, 60, viewGroup);
			}
			GiftComboController.getInstance().setSmallComboClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (LoginUtil.isLogined()) {
						//去掉对于礼物聊天command的拦截
						if (!"social".equals(Temp.getCurrentBussinessId())) {
							ICoreManagerBase.getCore(IGiftCore.class).setGiftInterceptor(null);
						}
						TaskCoreProxy.newInstance().uploadClickEvent();
						ICoreManagerBase.getCore(IGiftCore.class).sendLastGift();
					} else {
						if(CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
							CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog((Activity) mContext);
						}
					}
				}
			});
		} catch (Exception e) {
			MLog.info(TAG, "biggifteffect small combo is error");
		}
	}

	@BusEvent
	public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
		// While chat input is open, a drawing or paused frame effect is hidden and flagged, and a
		// running player is hidden. Closing the input shows the layout only if it was flagged, and
		// shows the player whenever it exists.
		boolean chatInputSwitch = busEventArgs.getChatInputSwitch();
		if (chatInputSwitch) {
			if (effectRelativeLayout != null && (BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_PAUSED
					|| BigGiftEffectTextureView.STATE_CURRENT == BigGiftEffectTextureView.STATE_DRAWING)) {
				//标识效果View当前有显示
				effectRelativeLayout.setVisibility(View.INVISIBLE);
				isEffectRelayoutShowState = true;
			}

			if (isRunningEffect && mPlayer != null) {
				mPlayer.setVisibility(View.INVISIBLE);
			}

			//移除combo view
			if (mContext != null) {
				GiftComboController.getInstance().removeSmallCombo();
			}
		} else {
			if (effectRelativeLayout != null) {
				if (isEffectRelayoutShowState) {
					//显示之前需要播放的事件效果
					isEffectRelayoutShowState = false;
					effectRelativeLayout.setVisibility(View.VISIBLE);
				}
			}

			if (mPlayer != null) {
				mPlayer.setVisibility(View.VISIBLE);
			}
		}
	}


	@BusEvent(sync = true)
	public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
		busEventArgs.getInfo();
		// Clears the left-channel flag that leaveCurrentChannel sets on the frame view.
		if (mBigGiftEffectTextureView != null) {
			mBigGiftEffectTextureView.setLeaveCurrentChannel(false);
		}
	}

	/**
	 * 离开当前频道时停止播放并清空待播放队列
	 */
	@BusEvent(sync = true)
	public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs busEventArgs) {

		// Stops both renderers, drops the entities waiting locally and destroys the
		// "big_gift_area_queue" broadcast queue; the "ballon_biggift" queue manager is not touched
		// here.
		busEventArgs.getInfo();
		if (MLog.isLogLevelAboveDebug()) {
			MLog.debug(TAG, "[wwd 离开当前频道!]");
		}
		if (mBigGiftEffectTextureView != null) {
			mBigGiftEffectTextureView.setLeaveCurrentChannel(true);
			mBigGiftEffectTextureView.reset();
		}
		if (mPlayer != null) {
			mPlayer.stop();
		}

		if (animationLinkedList.size() > 0) {
			animationLinkedList.clear();
		}

		BroadCastQueueManager.destroy("big_gift_area_queue");
	}


	/**
	 * svga播放初始化
	 */
	private void initSvgaPlay() {
		//svga播放初始化
		if (mPlayer == null) {
			// The player fills the width at the bottom of the effect container with a BOTTOMMARGIN
			// dp margin; setSvgaBanner then adds the banners after it, so they draw over it.
			mPlayer = new Y2APlayer(mContext);

			mPlayer.setListener(y2APlayerListener);
			mPlayer.setBottomMargin((int) ResolutionUtils.convertDpToPixel(BOTTOMMARGIN, BasicConfig.getInstance().getAppContext()));

			RelativeLayout.LayoutParams lpPlayer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpPlayer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpPlayer.addRule(RelativeLayout.CENTER_HORIZONTAL);
			effectRelativeLayout.addView(mPlayer, lpPlayer);

			setSvgaBanner();
		}
	}

	/**
	 * Zip播放初始化
	 */
	private void initZipPlay() {
		//初始化
		if (shadeAplhaLayout != null || mBigGiftEffectTextureView != null || mBigGiftBanner != null) {
			return;
		}
		shadeAplhaLayout = new LinearLayout(mContext);
		shadeAplhaLayout.setBackgroundResource(R.drawable.bg_alpha_big_gift);

		int height = (int) ResolutionUtils.convertDpToPixel(ShadeAphlaHeight, mContext);

		RelativeLayout.LayoutParams shadeLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		shadeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		effectRelativeLayout.addView(shadeAplhaLayout, shadeLp);
		shadeAplhaLayout.setVisibility(View.INVISIBLE);
		mBigGiftEffectTextureView = new BigGiftEffectTextureView(mContext);
		mBigGiftEffectTextureView.setAnimationListener(animationListener);
		effectRelativeLayout.addView(mBigGiftEffectTextureView);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(BOTTOMMARGIN, BasicConfig.getInstance().getAppContext());
		mBigGiftBanner = new BigGiftBanner(mContext);

		mBigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);
		effectRelativeLayout.addView(mBigGiftBanner.getBannerView(), lp);

	}

	/**
	 * Implemented by animationListener and handed to BigGiftEffectTextureView, so the view can
	 * report the end of an animation, post handler messages and read the queue length.
	 */
	public interface AnimationListener {
		public void animationEnd();

		public void callBackMessage(int messageId);

		public int getAnimationLinkedListSize();
	}

	/**
	 * 设置SVGA使用布局
	 */
	private void setSvgaBanner() {
		// Both banners are bottom-centred with the same margin and start invisible;
		// SHOWSHADEANDBANNER_SVGA shows one of them depending on whether the gift is a noble gift.
		if (mPlayer != null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.bottomMargin = (int) ResolutionUtils.convertDpToPixel(BOTTOMMARGIN, BasicConfig.getInstance().getAppContext());

			mSvgaBigGiftBanner = new BigGiftBanner(mContext);
			mSvgaBigGiftBanner.getBannerView().setVisibility(View.INVISIBLE);

			effectRelativeLayout.addView(mSvgaBigGiftBanner.getBannerView(), lp);

			RelativeLayout.LayoutParams lpNobleGift = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpNobleGift.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpNobleGift.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lpNobleGift.bottomMargin = (int) ResolutionUtils.convertDpToPixel(BOTTOMMARGIN, BasicConfig.getInstance().getAppContext());

			nobleGiftBanner = new NobleGiftBanner(mContext);
			nobleGiftBanner.getNobleGiftBannerView().setVisibility(View.INVISIBLE);
			effectRelativeLayout.addView(nobleGiftBanner.getNobleGiftBannerView(), lpNobleGift);

		}
	}

	/**
	 * 播放有ZIP的动画
	 */
	private void playZipAnimation() { //识别zip存活路径
		// Three cases: no cached zip is downloaded and extracted on a worker, after which
		// PLAY_ANIMATOR starts the frames; a cached zip without <files dir>/<type> is extracted
		// here on the calling thread; an existing directory plays at once. An extraction error
		// skips to the next entity.
		int type = entity.bigGiftInfo.type;
		String path = getDestFilePath() + String.valueOf(type);
		String zipPath = getZipFilePath(entity.bigGiftInfo.mobileUrl);
		if (!YYFileUtils.isFileExisted(zipPath)) {
			String zipUrl = entity.bigGiftInfo.mobileUrl;
			downloadAndUnZip(zipUrl, getZipFilePath(zipUrl), type);
		} else {
			//下载后播放
			if (!YYFileUtils.isFileExisted(path)) {
				String dest = getDestFilePath();
				try {
					FileUtil.unzip(zipPath, dest, "");
				} catch (IOException e) {
					MLog.info(TAG, "wwd BigGiftEffectController [downloadAndUnZip],e==" + e);
					FileUtil.removeDir(BasicConfig.getInstance().getBigGiftEffectDir().getAbsolutePath());
					FileUtil.removeDir(dest);
					handler.sendEmptyMessage(PLAY_ANIMATOR_SVGA); // 解压失败: 不播放, 播放队列中的下一个
					return;
				}
				startAnimation();
			} else {
				//资源已经解压过,使用已经解压的部分
				startAnimation();
			}
		}
	}


	/**
	 * 播放svga动画,以及去设置动效
	 */
	private void playSvgaAnimation(String svgaFilePath, int type) {
		// Builds <effect dir>/<type>/<type>.a2m, for type 1234 that is .../1234/1234.a2m. A type
		// already checked successfully loads it straight away; otherwise the worker extracts the
		// archive and posts PLAY_SVGA.
		StringBuffer y2aFileDir = new StringBuffer();
		y2aFileDir.append(BasicConfig.getInstance().getBigGiftEffectDir());
		y2aFileDir.append(File.separator);
		y2aFileDir.append(type);

		StringBuffer y2aFile = new StringBuffer();
		y2aFile.append(y2aFileDir);
		y2aFile.append(File.separator);
		y2aFile.append(String.format("%d.a2m", type));
		MLog.info(TAG, "wwd BigGiftEffectController playSvgaAnimation " + y2aFile.toString());
		//线程处理文件解压
		if (cacheCheckFiles.get(type) != null &&
				(cacheCheckFiles.get(type) == null || cacheCheckFiles.get(type))) {
			//find cache for keyt
			if (mPlayer != null) {
				mPlayer.load(y2aFile.toString());
				mPlayer.play(1.0f, 1);
			}
		} else {
			//未检查过或检查失败,在线程中解压检查资源
			if (unZipCheckSvgaResRunnable == null) {
				unZipCheckSvgaResRunnable = new UnZipCheckSvgaResRunnable();
			}
			unZipCheckSvgaResRunnable.setType(type);
			unZipCheckSvgaResRunnable.setFileMessage(y2aFileDir.toString(), svgaFilePath, y2aFile.toString());
			YYTaskExecutor.execute(unZipCheckSvgaResRunnable);
		}
	}

	/**
	 * 使用非缓存bean进行播放
	 *
	 * @param path
	 */
	private void playAnimationWithPath(String path) {
		// Loads the given path as it is, with the same play arguments every other playback path
		// uses.
		if (mPlayer != null) {
			mPlayer.load(path);
			mPlayer.play(1.0f, 1);
		}
	}

	/**
	 * ZIP文件解压缩,并且检查文件夹中的文件是否存在,是否尺寸变更-存为文件
	 */
	private boolean chenckAndUnpackZip(BufferedInputStream inputStream, String outputDir) {
		// Extracts like unpackZip but skips an entry whose existing file already has the entry's
		// size, so repeat plays of one type rewrite only changed files. ZipEntry.getSize returns
		// -1 when the size is unknown, which never matches and forces a rewrite. On an IOException
		// the whole output directory is removed and false is returned.
		try (ZipInputStream zis = new ZipInputStream(inputStream)) {
			ZipEntry ze;
			byte[] buffer = new byte[1024];
			while ((ze = zis.getNextEntry()) != null) {
				String filename = ze.getName();
				File entryFile = resolveZipEntry(outputDir, filename);
				if (ze.isDirectory()) {
					// 如果是目录路径是/,就需要创建目录 File.separator等价于 "/"
					entryFile.mkdirs();
				} else {
					int count;
					File file = entryFile;
					int fileSize = 0;
					if (file.exists()) {
						//如果文件已存在,此处判断长度，如果一致则忽略不操作
						FileInputStream fis = new FileInputStream(file);
						fileSize = fis.available();
						fis.close();
					}

					if (fileSize != ze.getSize()) {
						//此文件需要重写覆盖
						try (FileOutputStream fout = new FileOutputStream(entryFile)) {
							while ((count = zis.read(buffer)) != -1) {
								fout.write(buffer, 0, count);
							}
						}
					}
					zis.closeEntry();
				}
			}
			zis.close();
			return true;
		} catch (IOException e) {
			MLog.error(TAG, e.getMessage());
			FileUtil.removeDir(outputDir);
			return false;
		}
	}

	/**
	 * ZIP文件解压缩
	 *
	 * @param inputStream
	 * @param outputDir
	 */
	private boolean unpackZip(InputStream inputStream, String outputDir) {
		// Writes every entry under outputDir in 1024-byte chunks, overwriting files that exist; an
		// IOException removes outputDir and returns false.
		try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream))) {
			ZipEntry ze;
			byte[] buffer = new byte[1024];
			while ((ze = zis.getNextEntry()) != null) {
				String filename = ze.getName();
				File entryFile = resolveZipEntry(outputDir, filename);
				if (ze.isDirectory()) {
					// 如果是目录路径是/,就需要创建目录 File.separator等价于 "/"
					entryFile.mkdirs();
				} else {
					int count;
					try (FileOutputStream fout = new FileOutputStream(entryFile)) {
						while ((count = zis.read(buffer)) != -1) {
							fout.write(buffer, 0, count);
						}
					}
					zis.closeEntry();
				}
			}
			zis.close();
			return true;
		} catch (IOException e) {
			Log.e("BigGiftEffectController", "Empty Catch on unpackZip", e);
			FileUtil.removeDir(outputDir);
			return false;
		}
	}

	/**
	 * Maps an entry name to its canonical file and throws unless it is outputDir itself or lies
	 * beneath it: with outputDir "/d/1234/", "img/a.png" resolves to "/d/1234/img/a.png", while
	 * "../x" resolves to "/d/x" and is rejected, sending the caller into its IOException branch.
	 */
	private static File resolveZipEntry(String outputDir, String entryName) throws IOException {
		String basePath = new File(outputDir).getCanonicalPath();
		File target = new File(outputDir + entryName).getCanonicalFile();
		String targetPath = target.getPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target dir: " + entryName);
		}
		return target;
	}

	/**
	 * An empty mobileSvgUrl marks a frame-sequence entity and anything else goes to the y2a
	 * player; mobileSvgUrl has to be non-null because equals is called on it.
	 */
	private int getPlayType(Entity entity) {
		int mCurrentPlayType = -1;
		if (entity.bigGiftInfo.mobileSvgUrl.equals("")) {
			mCurrentPlayType = ZipType;
		} else {
			mCurrentPlayType = SvgaType;
		}
		return mCurrentPlayType;
	}

	@Override
	public void onEventBind() {
		if (mBigGiftEffectControllerSniperEventBinder == null) {
			mBigGiftEffectControllerSniperEventBinder = new BigGiftEffectController$$EventBinder();
		}
		mBigGiftEffectControllerSniperEventBinder.bindEvent(this);
	}

	@Override
	public void onEventUnBind() {
		if (mBigGiftEffectControllerSniperEventBinder != null) {
			mBigGiftEffectControllerSniperEventBinder.unBindEvent();
		}
	}
}
