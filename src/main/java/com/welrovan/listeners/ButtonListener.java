package com.welrovan.listeners;

import com.welrovan.server.Lunite;
import com.welrovan.server.Midgard;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

public class ButtonListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "X":
                System.exit(0);
                break;
            case "_":
                ((Frame) SwingUtilities.getWindowAncestor((Component) e.getSource())).setState(Frame.ICONIFIED);
                break;
            // The updates run off the event thread, so the window and the bar repaint meanwhile.
            case "lunite":
                new Thread(Lunite::start).start();
                break;
            case "midgard":
                new Thread(Midgard::start).start();
                break;
        }
    }
}
