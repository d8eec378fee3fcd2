/*
 * Declares a JLabel subtype that adds no behaviour of its own.
 */
package com.welrovan.components;

import javax.swing.JLabel;

public class IconLabel extends JLabel {
}
