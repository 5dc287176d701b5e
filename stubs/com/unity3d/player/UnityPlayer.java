/*
 * Stand-in for Unity's UnityPlayer, which the Unity host brings at run time: it holds only the
 * activity that Unity has current, so the plug-in can be built and tried without Unity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	public static Activity currentActivity;
}
