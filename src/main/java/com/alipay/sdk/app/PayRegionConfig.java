/*
 * Holds the process-wide region string and the channel list derived from it. setRegion replaces
 * channels with a one-element list holding the channel for "hk" or else the default channel; until
 * then channels holds the default. Each Channel is built from a package name, a number and a hex
 * string whose meaning lies with InitCallback.Channel.
 */
package com.alipay.sdk.app;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import app.launch.InitCallback;

public class PayRegionConfig {
	public static String getRegion() {
		return region;
	}

	private static String region = "";

	public static void setRegion(String region) {
		PayRegionConfig.region = region;
		// region must not be null: switching on a null string throws NullPointerException, after
		// region has already been assigned.
		switch (region) {

		case "hk":
			channels = Collections.singletonList(
					hkChannel
			);
			break;
		// Every value other than "hk", including "cn" and "", selects the default channel.
		default:
			channels = Collections.singletonList(
					defaultChannel
			);
		}
	}

	private static final InitCallback.Channel defaultChannel = new InitCallback.Channel(
			"com.eg.android.AlipayGphone",
			73,
			"b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649"
	);

	private static final InitCallback.Channel hkChannel = new InitCallback.Channel(
			"hk.alipay.wallet",
			40,
			"e6b1bdcb890370f2f2419fe06d0fdf7628ad0083d52da1ecfe991164711bbf9297e75353de96f1740695d07610567b1240549af9cbd87d06919ac"
					+ "31c859ad37ab6907c311b4756e1e208775989a4f"
					+ "691bff4bbbc58174d2a96b1d0d970a05114d7ee"
					+ "57dfc33b1bafaf6e0d820e838427018b6435f903d"
					+ "f04ba7fd34d73f843df9434b164e0220baabb10"
					+ "c8978c3f4c6b7da79d8220a968356d15090dea07d"
					+ "f9606f665cbec14d218dd3d691cce2866a58840971b"
					+ "6a57b76af88b1a65fdffd2c080281a6ab20be5879e0"
					+ "330eb7ff70871ce684e7174ada5dc3159c461375a079"
					+ "6b17ce7beca83cf34f65976d237aee993db48d34a4e344f4d8b7e99119168bdd7"

	);


	public static List<InitCallback.Channel> channels = Collections.singletonList(defaultChannel);

	/**
	 * Both an unset region (the initial "") and "cn" count as domestic, while "hk" or any other
	 * value does not.
	 */
	public static boolean isDomesticRegion() {
		return TextUtils.isEmpty(region) || TextUtils.equals("cn", region);
	}
}
