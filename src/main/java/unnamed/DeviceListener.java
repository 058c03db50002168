package unnamed;

import com.google.android.exoplayer2.device.DeviceInfo;

/**
 * Both callbacks have empty defaults, so implementers override only the events they need.
 */
public interface DeviceListener {   //设备监听器回调接口
	
	/**
	 * Called each time there's a change to the device volume or mute state.
	 * 每次设备音量或静音状态发生变化时调用。
	 *
	 * @param volume The new device volume.
	 * @param muted  Whether the device is muted.
	 */
	default void onVolumeChanged(int volume, boolean muted) {   //音量改变
	}

	/**
	 * Called when the device information changes.
	 *
	 * @param deviceInfo The new device information.
	 */
	default void onDeviceInfoChanged(DeviceInfo deviceInfo) {   //设备信息改变
	}
}
