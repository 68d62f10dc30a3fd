/*
 * Read-only level name, points and next level name, all strings, so points must be parsed before
 * any arithmetic.
 */
package com.pelrolor.jzj.entity;

public class VipLevelCenter {
	private String levelName;
	private String points;
	private String nextLevelName;

	public String getLevelName() {
		return levelName;
	}

	public String getPoints() {
		return points;
	}

	public String getNextLevelName() {
		return nextLevelName;
	}
}
