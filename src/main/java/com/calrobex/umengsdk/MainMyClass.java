/*
 * Forwards calls from Unity to the Umeng analytics SDK through one shared instance. Each public
 * method logs its arguments under the "Unity" tag and passes them to UMConfigure or MobclickAgent.
 * Every SDK call uses the stored context, which starts as Unity's current activity, so initContext
 * must run before the other calls if they are to use its context instead. getDeviceId and
 * getChannelByXML hand strings back to the caller.
 */
package com.calrobex.umengsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMyClass
{
	/**
	 * Read when the single instance is built, so it holds whichever activity Unity has current at
	 * the first getInstance call.
	 */
	private Context mContext = UnityPlayer.currentActivity;

	@SuppressLint("StaticFieldLeak")
	private static MainMyClass instance;

	private static final String requestId = "UNITY_UMENGSDK_RES";

	/**
	 * Builds the instance on the first call and returns that same one afterwards, so every caller
	 * shares one mContext.
	 */
	public static MainMyClass getInstance()
	{
		if (instance == null)
		{
			instance = new MainMyClass();
		}
		return instance;
	}

	public void initContext(Context context)
	{
		Log.i("Unity", "Android端得到响应 initContext! context.getPackageName():"+context.getPackageName());
		mContext = context;
	}

	public void preInit(String appkey, String channel)
	{
		Log.i("Unity", "Android端得到响应 preInit! appkey:"+appkey +" channel:"+channel);
		UMConfigure.preInit(mContext, appkey, channel);
	}

	public void initUmeng(String appkey, String channel)
	{
		Log.i("Unity", "Android端得到响应 initUmeng! appkey:"+appkey +" channel:"+channel);

		// Consent is recorded as granted before init runs; the device type is phone, and null is
		// the push secret.
		UMConfigure.submitPolicyGrantResult(mContext, true);
		UMConfigure.init(mContext, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);

	}

	public void setUmengPageMode(int id)
	{
		Log.i("Unity", "Android端得到响应 setUmengPageMode! id:"+id);
		// Maps 0 to AUTO, 1 to MANUAL, 2 to LEGACY_AUTO and 3 to LEGACY_MANUAL; any other id
		// leaves the mode unchanged.
		if(id == 0)
		{
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		}
		else if(id == 1)
		{
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
		}
		else if(id == 2)
		{
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
		}
		else if(id == 3)
		{
			MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		}
	}

	public void onProfileSignIn(String uid, String provider)
	{
		Log.i("Unity", "Android端得到响应 onProfileSignIn! userId:"+uid +" channel:"+provider);
		// A null or empty provider signs in with the user id alone; otherwise the provider is
		// passed first, then the id.
		if(provider == null || provider.equals(""))
		{
			MobclickAgent.onProfileSignIn(uid);
		}
		else
		{
			MobclickAgent.onProfileSignIn(provider,uid);
		}
	}

	public void onPause()
	{
		Log.i("Unity", "Android端得到响应 onPause!");
		MobclickAgent.onPause(mContext);
	}

	public void onResume()
	{
		Log.i("Unity", "Android端得到响应 onResume!");
		MobclickAgent.onResume(mContext);
	}

	public void onPageStart(String sceneName)
	{
		Log.i("Unity", "Android端得到响应 onPageStart! sceneName:"+sceneName);
		MobclickAgent.onPageStart(sceneName);
	}

	public void onPageEnd(String sceneName)
	{
		Log.i("Unity", "Android端得到响应 onPageEnd! sceneName:"+sceneName);
		MobclickAgent.onPageEnd(sceneName);
	}

	public void onEventObject(String eventId, String mapJsonStr)
	{
		Log.i("Unity", "Android端得到响应 onEventObject! eventId:"+eventId + " mapJsonStr:"+mapJsonStr);
		try {
			JSONObject jsonObject = new JSONObject(mapJsonStr);

			// Only top-level keys are copied, and nested objects or arrays go in as the values get
			// returns, so {"lv":3} yields a map with lv mapped to 3.
			Map<String, Object> map = new HashMap<>();
			Iterator<String> keys = jsonObject.keys();

			while (keys.hasNext())
			{
				String key = keys.next();

				map.put(key, jsonObject.get(key));
			}
			MobclickAgent.onEventObject(mContext, eventId, map);

		} catch (JSONException e) {

			// Invalid JSON only prints a stack trace, and no event is sent.
			e.printStackTrace();
		}
	}


	public void onProfileSignOff()
	{
		
		Log.i("Unity", "Android端得到响应 onProfileSignOff!");
		MobclickAgent.onProfileSignOff();
	}

	public void onKillProcess()
	{
		Log.i("Unity", "Android端得到响应 onKillProcess!");
		MobclickAgent.onKillProcess(mContext);
	}

	public String getDeviceId()
	{
		String[] testDeviceInfo =
				UMConfigure.getTestDeviceInfo(mContext);
		// At least two entries are needed; a one-entry array yields "", while a longer one yields
		// its first entry, or "" when that entry is null.
		if (testDeviceInfo.length > 1)
		{
			String deviceId = testDeviceInfo[0];
			if (deviceId != null)
			{
				return deviceId;
			}
			else
			{

				return "";
			}
		}
		else
		{
			return "";
		}
	}

	public void setLogEnabled(boolean value)
	{
		Log.i("Unity", "Android端得到响应 setLogEnabled! value:"+value);
		UMConfigure.setLogEnabled(value);
	}

	public String getChannelByXML()
	{
		Log.i("Unity", "Android端得到响应 getChannelByXML!");
		String channel = UMUtils.getChannelByXML(mContext);
		Log.i("Unity", "Android端getChannelByXML成功! channel："+channel);
		return channel;
	}
}
