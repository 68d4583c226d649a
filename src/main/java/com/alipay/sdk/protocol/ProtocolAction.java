/*
 * Turns the semicolon-separated "name" string of a JSON object into a list of actions. Each piece
 * is kept only when a.a does not return a.None, and the text between its first '(' and last ')'
 * becomes its argument array. handleTid then takes one parsed action and stores its second and
 * third arguments in TidStore when the first is "tid".
 */
package com.alipay.sdk.protocol;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import core.sys.SdkContext;
import core.tid.TidStore;

import org.json.JSONObject;

public class ProtocolAction {
	private String name;
	private String[] args;
	private a type;

	public ProtocolAction(String actionName, a actionType) {
		this.name = actionName;
		this.type = actionType;
	}

	/**
	 * Never returns null: a null root, or a missing or empty "name", yields an empty list. Pieces
	 * are not trimmed before a.a sees them.
	 */
	public static List<ProtocolAction> parse(JSONObject root) {
		List<ProtocolAction> actionList = new ArrayList<ProtocolAction>();
		if(root == null) {
			return actionList;
		}

		String actionStr = root.optString("name", "");
		String[] actionNames = splitActions(actionStr);
		if(actionNames == null) {
			return actionList;
		}

		for(int i=0; i<actionNames.length; i++) {
			a type = a.a(actionNames[i]);
			if(type != a.None) {
				ProtocolAction action = new ProtocolAction(
										actionNames[i], type);
				// Stays null when the piece has no '(' followed later by ')'.
				action.args = parseArgs(actionNames[i]);
				actionList.add(action);				
			}
		}

		return actionList;
	}

	public a getType() {
		return type;
	}

	public String[] getArgs() {
		return args;
	}

	public static void handleTid(ProtocolAction action) {
		String[] params = action.getArgs();
		// Anything other than exactly three arguments, such as the null args of an action without
		// parentheses, is ignored.
		if(params == null || params.length != 3) {
			return;
		}

		if(!TextUtils.equals("tid", params[0])) {
			return;
		}
		TidStore tidStore = TidStore.getInstance(SdkContext.getInstance()
				.getContext());

		String value = params[1];
		String mac = params[2];
		if(TextUtils.isEmpty(value) || TextUtils.isEmpty(mac)) {
			return;
		}

		tidStore.save(value, mac);
	}

	private static String[] parseArgs(String ac) {
		// 获取 args 值
		List<String> argsD = new ArrayList<String>();
		int start = ac.indexOf('(');
		int end = ac.lastIndexOf(')');
		if(start!=-1 && end!=-1 && end>start) {
			String arg = ac.substring(start+1, end);
			// Splitting on quote-comma-quote with limit -1 keeps empty fields. For example, "'x',
			// 'y'" splits into "'x" and "y'", and the leftover quotes are removed below.
			String[] split = arg.split("' *, *'", -1);
			for(String s : split) {
				s = s.trim();
				s = s.replaceAll("'", "").replaceAll("\"", "");
				argsD.add(s);
			}
			return argsD.toArray(new String[0]);
		}
		return null;
	}

	private static String[] splitActions(String actionStr) {
		if(!TextUtils.isEmpty(actionStr)) {
			return actionStr.split(";");
		}
		return null;
	}
}
