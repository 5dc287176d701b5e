/*
 * Checks that pages close inside a session reach the next launch's report, and that onKillProcess
 * ends a running session.
 */
package com.calrobex.umengsdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SessionTest extends UnityStart
{
	@Test
	public void sessionAndItsPagesReachTheNextLaunch_andOnKillProcessEndsIt() throws InterruptedException
	{
		umeng.onResume();
		umeng.onPageStart("Lobby");
		// A session or page that ends in the millisecond it starts is dropped.
		waitForLog("本次启动基础信息");
		umeng.onPageEnd("Lobby");
		umeng.onPause();
		waitForLog(SESSION_END);
		umeng.onResume();
		assertTrue(waitForLog("\"end_time\"").contains("\"pages\":[{\"page_name\":\"Lobby\""));
		// Clears the trace from onPause so the next wait only matches the session end that
		// onKillProcess writes.
		ShadowLog.clear();
		umeng.onKillProcess();
		assertTrue(waitForLog(SESSION_END).contains(SESSION_END));
	}
}
