/*
 * Checks that onEventObject sends a JSON object's pairs as event attributes and sends nothing when
 * the text isn't valid JSON.
 */
package com.calrobex.umengsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OnEventObjectTest extends UnityStart
{
	@Test
	public void sendsTheMapsKeysAndValues_andNothingForInvalidJson() throws InterruptedException
	{
		umeng.onEventObject("bad_json", "not json");
		umeng.onEventObject("level_up", "{\"lv\":7,\"hero\":\"knight\"}");
		// Events go out with a launch report, so one is triggered before looking for them.
		launch();
		String log = waitForLog("\"id\":\"level_up\"");
		assertTrue(log.contains("\"lv\":7") && log.contains("\"hero\":\"knight\""));
		assertFalse(log.contains("\"id\":\"bad_json\""));
	}
}
