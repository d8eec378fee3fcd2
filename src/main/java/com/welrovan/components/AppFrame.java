/*
 * Builds the borderless launcher window on a fixed-position layout: a background image, close and
 * minimise buttons, two client selection buttons with hover images, player-count labels, a status
 * label and an image-based progress panel. Several of these components are public static fields,
 * so other classes update them directly once the constructor has run. Every button sends its
 * action command to a ButtonListener, and mouse listeners let the user drag the window by its top
 * 25 pixels.
 */
package com.welrovan.components;

import com.welrovan.Settings;
import com.welrovan.listeners.ButtonListener;
import com.welrovan.utils.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class AppFrame extends JFrame {

    private static final long serialVersionUID = -3130053101521666537L;
    /**
     * Where the last press landed, in frame coordinates; mouseDragged measures each drag from this
     * point.
     */
    private static Point initialClick;

    public static int appWidth, appHeight;
    public static ImagePanel imagePanel;
    public static JProgressBar pbar;
    public static JLabel label, lunitePlayers, midgardPlayers;

    public AppFrame() throws Exception {
        setPreferredSize(Settings.frameSize);
        appWidth = (int) getPreferredSize().getWidth();
        appHeight = (int) getPreferredSize().getHeight();
        // With no native title bar, the close and minimise buttons and the drag handling below
        // take its place.
        setUndecorated(true);
        setLayout(null);
        getRootPane().setBorder(new LineBorder(Color.DARK_GRAY));
        getRootPane().setContentPane(new JLabel(Utils.getImage("background.png")));

        // With appWidth at 840, the close button sits at x 805 and the minimise button at x 780,
        // both 20 pixels square.
        addButton("X", close, close, closehover, (appWidth - 35), 10, 20, 20);
        addButton("_", hide, hide, hidehover, (appWidth - 60), 10, 20, 20);

        JLabel luniteUsersIcon = new JLabel(Utils.getImage("users-icon.png"));
        luniteUsersIcon.setBounds(154,384,12,13);
        add(luniteUsersIcon);

        JLabel midgardUsersIcon = new JLabel(Utils.getImage("users-icon.png"));
        midgardUsersIcon.setBounds(560,384,12,13);
        add(midgardUsersIcon);

        lunitePlayers = new JLabel("---");
        lunitePlayers.setForeground(new Color(255, 255, 255));
        lunitePlayers.setBounds(171,379,200,20);
        lunitePlayers.setFont(new Font(lunitePlayers.getFont().getName(), Font.BOLD, 12));
        add(lunitePlayers);

        midgardPlayers = new JLabel("---");
        midgardPlayers.setForeground(new Color(255, 255, 255));
        midgardPlayers.setBounds(577,379,200,20);
        midgardPlayers.setFont(new Font(midgardPlayers.getFont().getName(), Font.BOLD, 12));
        add(midgardPlayers);

        addButton("lunite", luniteButton, luniteButton, luniteButtonHover, 6, 120, 420, 317);
        addButton("midgard", midgardButton, midgardButton, midgardButtonHover, 412, 120, 420, 317);

        label = new JLabel("Click a Client...");
        label.setForeground(new Color(255, 255, 255));
        Font boldFont = new Font(label.getFont().getName(), Font.BOLD, 18);


        // Centred horizontally: 840 / 2 - 300 = 120, so the 600-pixel label spans x 120 to 720.
        label.setBounds((appWidth / 2) - 300, 456, 600, 52);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setFont(boldFont);
        add(label);


        // Swing paints earlier-added children on top, so the status text stays above this panel,
        // and both stay above the bar image added later.
        imagePanel = new ImagePanel();
        imagePanel.setBounds(40, 456, 759, 52);
        imagePanel.setBackground(new Color(255, 255, 255, 0));
        imagePanel.setBorder(new EmptyBorder(0,0,0,0));
        add(imagePanel);
        // Starts at zero percent, so only the empty bar image shows until the scale is raised.
        imagePanel.setScale(0);


        addProgressBar();
        addMouseListener();
        pack();
    }


    /**
     * Creates the shared progress bar with transparent fill colours and the bundled font, and
     * places the download bar image that the status label and image panel overlay.
     */
    private void addProgressBar() throws IOException {
        pbar = new JProgressBar();
        JLabel downloadBar = new JLabel(Utils.getImage("download-bar.png"));
        downloadBar.setBounds(34,450,771,64);
        add(downloadBar);

        pbar.setUI(new BasicProgressBarUI() {
            protected Color getSelectionBackground() { return Color.white; }
            protected Color getSelectionForeground() { return Color.white; }
        });
        pbar.setBorderPainted(false);
        pbar.setStringPainted(true);
        pbar.setBackground(new Color(208, 103, 46,0));
        pbar.setForeground(new Color(26, 129, 234,0));
        Utils.setFont(pbar, "OpenSans-Regular.ttf", 20.0F);
    }


    /**
     * Initialised when the class loads, before any constructor runs, so these images exist by the
     * time addButton reads their icons.
     */
    public static Control luniteButton = new Control(Utils.getImage("lunite-box-hover-no-glow.png"));
    public static Control luniteButtonHover = new Control(Utils.getImage("lunite-box-hover.png"));
    public static Control midgardButton = new Control(Utils.getImage("midgard-box-hover-no-glow.png"));
    public static Control midgardButtonHover = new Control(Utils.getImage("midgard-box-hover.png"));
    public static Control close = new Control(Utils.getImage("close-btn.png"));
    public static Control hide = new Control(Utils.getImage("minimize-btn-1.png"));
    public static Control closehover = new Control(Utils.getImage("close-btn-hover.png"));
    public static Control hidehover = new Control(Utils.getImage("minimize-btn.png"));
    public static JLabel tooltip;
    public static IconLabel serverTime, playerCount;

    /**
     * The action command is what ButtonListener receives. The icon the control holds on entry is
     * kept as its idle image and restored on mouse exit, while the hover control's icon is shown
     * on mouse entry. The transparent background lets the window background show through.
     */
    public void addButton(String command, Control button, Control idle, Control hover, int x, int y, int width, int height) {
        button.setActionCommand(command);
        button.addActionListener(new ButtonListener());
        Icon idleIcon = button.getIcon();
        Icon hoverIcon = hover.getIcon();
        button.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                button.setIcon(hoverIcon);
            }
            public void mouseExited(MouseEvent evt) {
                button.setIcon(idleIcon);
            }
        });
        button.setBounds(x, y, width, height);
        button.setBackground(new Color(0, 0, 0, 0));
        add(button);
    }

    String serverStatus = "...";


    private void addMouseListener() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                initialClick = e.getPoint();
                getComponentAt(initialClick);
            }
        });

        addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent e) {
                // get location of the initial click
                int iX = initialClick.x;
                int iY = initialClick.y;
                // Determine if the move is in the Title
                if ((iX >= 0) && iX <= getPreferredSize().getWidth() && (iY >= 0) && iY <= 25) {
                    int thisX = getLocation().x;
                    int thisY = getLocation().y;

                    // Determine how much location moved
                    int xMoved = (thisX + e.getX()) - (thisX + initialClick.x);
                    int yMoved = (thisY + e.getY()) - (thisY + initialClick.y);

                    // Move Window
                    int X = thisX + xMoved;
                    int Y = thisY + yMoved;
                    setLocation(X, Y);
                }
            }
        });
    }


}
