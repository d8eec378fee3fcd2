package com.welrovan.components;

import com.welrovan.utils.Utils;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {
    private Image image;
    private int scalePercent = 0; // Default scale percentage

    public ImagePanel() {
        loadImage();
    }

    /**
     * Percent maps linearly to width, and values above 100 draw wider than the image.
     */
    public void setScale(int percent) {
        this.scalePercent = percent;
        repaint(); // Repaint the panel with the new scale percentage
    }

    private void loadImage() {
        this.image = Utils.getImage("progress-bar-full.png").getImage();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.clearRect(0, 0, getWidth(), getHeight());

        // Draw the empty bar image first
        g.drawImage(Utils.getImage("download-bar-1.png").getImage(), 0, 0, 771, 64, this);

        // Draw the image with the specified scale percentage
        int scaledWidth = (int) (image.getWidth(this) * scalePercent / 100.0);
        // With a 700-pixel-wide image, 50 percent draws 350 pixels at full height, squeezing the
        // image horizontally.
        g.drawImage(image, 0, 0, scaledWidth, image.getHeight(this), this);
    }
}
