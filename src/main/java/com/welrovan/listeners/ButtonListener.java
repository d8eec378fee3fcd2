package com.welrovan.listeners;

import com.welrovan.Settings;
import com.welrovan.components.AppFrame;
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
                // This ends the whole JVM, including an update thread that is still running.
                System.exit(0);
                break;
            case "_":
                ((Frame) SwingUtilities.getWindowAncestor((Component) e.getSource())).setState(Frame.ICONIFIED);
                break;
            // The updates run off the event thread, so the window and the bar repaint meanwhile.
            case "lunite":
                new Thread(() -> update(Lunite::start)).start();
                break;
            case "midgard":
                new Thread(() -> update(Midgard::start)).start();
                break;
        }
    }

    /*
     * A failed update or start ends on the status line, and the boxes take clicks again.
     */
    private static void update(Runnable client) {
        // Only RuntimeException is caught. An Error leaves IN_PROGRESS set, and later clicks are
        // then ignored.
        try {
            client.run();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            AppFrame.label.setText("Failed, click a Client to retry");
            AppFrame.label.repaint();
            // Clearing the flag is what lets the next click start an update again.
            Settings.IN_PROGRESS = false;
        }
    }
}
