/*
 * Single valida flag; as a primitive boolean it reads false unless set.
 */
package com.pelrolor.jzj.entity;

public class ValidaPhoneCode {
	private boolean valida;

	public boolean isValida() {
		return valida;
	}
}
