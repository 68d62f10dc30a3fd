package com.pelrolor.jzj.entity;

/**
 * Exposes code as a public field with no accessors, so callers read and write it directly; it
 * stays null until assigned.
 */
public class PhoneCode {
	public String code;
	
}
