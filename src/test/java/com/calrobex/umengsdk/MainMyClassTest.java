/*
 * Checks MainMyClass against UMConfigure's static state and the SDK's logs, each test starting
 * from the fresh singleton and game activity that UnityStart's @Before builds.
 */
package com.calrobex.umengsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.umeng.analytics.MobclickAgent.PageMode;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

public class MainMyClassTest extends UnityStart
{
	@Test
	public void getInstanceIsShared_andInitContextSwapsTheContext() throws Exception
	{
		// The @Before clears the static instance and then stores getInstance's result in umeng, so
		// later calls must return that object.
		assertSame(umeng, MainMyClass.getInstance());
		PackageInfo other = new PackageInfo();
		other.packageName = "com.other.game";
		other.applicationInfo = new ApplicationInfo();
		other.applicationInfo.metaData = channel("other_store");
		// Installs a second package with its own channel and passes a wrapper reporting its name,
		// showing initContext changes which package getChannelByXML reads.
		shadowOf(UnityPlayer.currentActivity.getPackageManager()).installPackage(other);
		umeng.initContext(new ContextWrapper(UnityPlayer.currentActivity)
		{
			@Override
			public String getPackageName()
			{
				return "com.other.game";
			}
		});
		assertEquals("other_store", umeng.getChannelByXML());
	}

	@Test
	public void preInitAndInitUmeng_configureTheSdk() throws InterruptedException
	{
		// The SDK's trace of the consent that initUmeng records.
		assertTrue(waitForLog("保存隐私授权结果").contains("保存隐私授权结果"));
		// Follows @Before's preInit with a different key and channel, so the asserts show preInit
		// overwrites both.
		umeng.preInit("5f2c9a95da3eb757676f5c9e", "pre_store");
		assertEquals("5f2c9a95da3eb757676f5c9e", UMConfigure.sAppkey);
		assertEquals("pre_store", UMConfigure.sChannel);
		assertTrue(UMConfigure.getInitStatus());
	}

	@Test
	public void setLogEnabled_switchesTheSdkLog()
	{
		umeng.setLogEnabled(false);
		assertFalse(UMConfigure.isDebugLog());
		umeng.setLogEnabled(true);
		assertTrue(UMConfigure.isDebugLog());
	}

	@Test
	public void setUmengPageMode_mapsZeroToThree_andIgnoresOtherIds()
	{
		PageMode[] modes = {PageMode.AUTO, PageMode.MANUAL, PageMode.LEGACY_AUTO, PageMode.LEGACY_MANUAL};
		// Ids 0 to 3 pick modes in array order, e.g. id 2 gives LEGACY_AUTO.
		for (int id = 0; id < modes.length; id++)
		{
			umeng.setUmengPageMode(id);
			assertEquals(modes[id], UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
		}
		// Id 4 matches no mode, so the setting from id 3 stays.
		umeng.setUmengPageMode(4);
		assertEquals(PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
	}

	@Test
	public void profileSignIn_sendsProviderOrIdAlone_untilSignOff() throws InterruptedException
	{
		umeng.onProfileSignIn("u1", "steam");
		assertTrue(launch().contains("本次启动账号:{\"active_user\":{\"provider\":\"steam\",\"puid\":\"u1\"}}"));
		// With an empty provider the SDK reports the account under _adhoc.
		umeng.onProfileSignIn("u2", "");
		assertTrue(launch().contains("本次启动账号:{\"active_user\":{\"provider\":\"_adhoc\",\"puid\":\"u2\"}}"));
		umeng.onProfileSignOff();
		// After sign-off the next launch report carries no account.
		assertFalse(launch().contains("本次启动账号"));
	}

	@Test
	public void getDeviceId_givesTheAndroidId()
	{
		assertEquals("a1b2c3d4", umeng.getDeviceId());
	}

	@Test
	public void getChannelByXML_readsTheManifestChannel()
	{
		// Reads the UMENG_CHANNEL metadata that gameActivity writes.
		assertEquals("game_store", umeng.getChannelByXML());
	}
}
