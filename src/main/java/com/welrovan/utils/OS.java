/*
 * Lists three operating system families, Windows, Mac and Linux, as enum constants.
 */
package com.welrovan.utils;

public enum OS {

	WINDOWS, MAC, LINUX;

}
