package com.welrovan.components;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/*
 * An image button: only its icon is painted.
 */
public class Control extends JButton {

    public Control(ImageIcon icon) {
        super(icon);
        // Border, background and focus ring are all turned off, so only the icon shows.
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
    }
}
