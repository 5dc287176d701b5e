/*
 * Does Unity's part in starting the plug-in, then calls MainMyClass as a game does. The SDK
 * reports at launch, so the event comes before the onResume that starts one. Asserts nothing.
 */
package com.calrobex.umengsdk;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
	@Test
	public void start() throws Exception
	{
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = UnityStart.gameActivity();

		MainMyClass umeng = MainMyClass.getInstance();
		umeng.setLogEnabled(true);
		umeng.setUmengPageMode(1);
		umeng.preInit(UnityStart.APPKEY, "game_store");
		umeng.initUmeng(UnityStart.APPKEY, "game_store");
		UnityStart.waitForLog("基础组件库完整性自检通过");
		umeng.onEventObject("level_up", "{\"lv\":7,\"hero\":\"knight\"}");
		umeng.onResume();
		UnityStart.waitForLog("\"ekv\"");
		umeng.onPause();
		System.out.println("Channel: " + umeng.getChannelByXML());
	}
}
