/*
 * Starts MainMyClass as Unity does. The SDK reports at launch: with a session continue time of 0,
 * each onResume after an ended session is one. It holds a report back while an earlier one is
 * unsent, so each class that reads one runs in its own JVM.
 */
package com.calrobex.umengsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public abstract class UnityStart
{
	static final String APPKEY = "5f3c9a1ed1a8b60e2a7b4c91";

	/** The SDK's own trace (debug.umeng.rtlog) of a session it has ended. */
	static final String SESSION_END = "write activity end time";

	MainMyClass umeng;

	/**
	 * A game's activity on a device where the SDK reports: the manifest's permissions and channel,
	 * the SDK's cloud configuration and an ANDROID_ID.
	 */
	static Activity gameActivity() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		new File(activity.getFilesDir(), "umeng_zcfg_flag").createNewFile();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = channel("game_store");
		return activity;
	}

	static Bundle channel(String name)
	{
		Bundle metaData = new Bundle();
		metaData.putString("UMENG_CHANNEL", name);
		return metaData;
	}

	/** Runs the main looper until the log holds the text, ten seconds at most; returns the log. */
	static String waitForLog(String text) throws InterruptedException
	{
		String log = "";
		for (int i = 0; i < 100 && !log.contains(text); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			StringBuilder lines = new StringBuilder();
			for (ShadowLog.LogItem item : ShadowLog.getLogs())
			{
				lines.append(item.msg).append('\n');
			}
			log = lines.toString();
		}
		return log;
	}

	@Before
	public void startAsUnity() throws Exception
	{
		ShadowSystemProperties.override("debug.umeng.rtlog", "1");
		AnalyticsConfig.kContinueSessionMillis = 0;
		Field instance = MainMyClass.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		UnityPlayer.currentActivity = gameActivity();
		umeng = MainMyClass.getInstance();
		umeng.setLogEnabled(true);
		umeng.setUmengPageMode(1);
		umeng.preInit(APPKEY, "game_store");
		boolean first = !UMConfigure.getInitStatus();
		umeng.initUmeng(APPKEY, "game_store");
		if (first)
		{
			waitForLog("基础组件库完整性自检通过");
		}
	}

	/** Resumes, waits for the launch's report, pauses until the session ends; returns the log. */
	String launch() throws InterruptedException
	{
		ShadowLog.clear();
		umeng.onResume();
		String log = waitForLog("本次启动基础信息");
		umeng.onPause();
		waitForLog(SESSION_END);
		return log;
	}
}
