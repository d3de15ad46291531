/*
 * Two int mode constants: MODE_FIRST is 1 and MODE_SECOND is 2.
 */
package com.obrirex.util_common.view.photochooser.util;

public class PhotoChooserModes {
	public static final int	MODE_FIRST	= 1;

	public static final int	MODE_SECOND	= 2;
}
