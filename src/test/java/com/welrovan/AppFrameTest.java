/*
 * Drives the real launcher window with a java.awt.Robot to check its size, labels, buttons,
 * minimise, drag area and hover images, and checks in a child JVM that the close button ends the
 * program with exit code 0. The tests share one frame found in setup, so each depends on the
 * window state the others leave behind.
 */
package com.welrovan;

import com.welrovan.components.AppFrame;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AppFrameTest {

    private static Frame frame;
    private static Robot robot;

    @BeforeAll
    static void start() throws Exception {
        Launcher.main(new String[0]);
        // Launcher.main returns nothing, so the frame is found through the static status label.
        frame = (Frame) SwingUtilities.getWindowAncestor(AppFrame.label);
        robot = new Robot();
        // The 50 ms pause after each robot event and waitForIdle let Swing handle one event before
        // the next step.
        robot.setAutoDelay(50);
        robot.waitForIdle();
    }

    @Test
    void startOpensTheWindowWithBothClientsAndTheStatusLine() {
        assertTrue(frame.isVisible() && frame.isUndecorated());
        assertEquals(840, frame.getWidth());
        assertEquals(550, frame.getHeight());
        assertEquals("Click a Client...", AppFrame.label.getText());
        assertEquals("---", AppFrame.lunitePlayers.getText());
        assertEquals("---", AppFrame.midgardPlayers.getText());
        assertSame(frame, SwingUtilities.getWindowAncestor(AppFrame.luniteButton));
        assertSame(frame, SwingUtilities.getWindowAncestor(AppFrame.midgardButton));
    }

    @Test
    void closeEndsTheProgram() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // A separate JVM runs this class's main, because System.exit from the X button would
        // otherwise end the test run itself.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                AppFrameTest.class.getName()).inheritIO().start();
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        // Ends a child still running after the 60 s wait; exitValue would throw
        // IllegalThreadStateException for a live process.
        process.destroyForcibly();
        assertTrue(ended);
        assertEquals(0, process.exitValue());
    }

    // The program that closeEndsTheProgram starts: the launcher, then a click on X.
    public static void main(String[] args) throws Exception {
        Launcher.main(args);
        AppFrame.close.doClick();
    }

    @Test
    void minimiseIconifiesTheWindow() {
        AppFrame.hide.doClick();
        assertEquals(Frame.ICONIFIED, frame.getState());
        // Restoring NORMAL keeps the window on screen for the later robot tests, which move the
        // pointer over it.
        frame.setState(Frame.NORMAL);
    }

    @Test
    void onlyTheTopStripDragsTheWindow() {
        Point before = frame.getLocation();
        // A press at y = 40 must not move the frame, while one at y = 10 moves it by the pointer
        // offset (350 - 300, 30 - 10) = (50, 20).
        drag(300, 40, 350, 80);
        assertEquals(before, frame.getLocation());
        drag(300, 10, 350, 30);
        assertEquals(new Point(before.x + 50, before.y + 20), frame.getLocation());
    }

    private static void drag(int fromX, int fromY, int toX, int toY) {
        // Offsets are relative to the frame's on-screen corner, so the drag works wherever the
        // frame was placed.
        Point screen = frame.getLocationOnScreen();
        robot.mouseMove(screen.x + fromX, screen.y + fromY);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseMove(screen.x + toX, screen.y + toY);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    @Test
    void aBoxShowsItsHoverImageWhileThePointerIsOverIt() {
        Icon idle = AppFrame.luniteButton.getIcon();
        Point screen = frame.getLocationOnScreen();
        // Point (200, 200) is expected over the Lunite box and (200, 60) off it; after leaving,
        // the box must hold the very same idle Icon object again.
        robot.mouseMove(screen.x + 200, screen.y + 200);
        robot.waitForIdle();
        assertSame(AppFrame.luniteButtonHover.getIcon(), AppFrame.luniteButton.getIcon());
        robot.mouseMove(screen.x + 200, screen.y + 60);
        robot.waitForIdle();
        assertSame(idle, AppFrame.luniteButton.getIcon());
    }
}
