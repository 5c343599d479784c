/*
 * Produces random captcha text and renders it as a noisy PNG. generateVerifyCode picks the
 * characters, and outputImage draws any given string onto a light background with random lines and
 * coloured glyphs. Both draw from one shared SecureRandom. The two calls are independent, so the
 * caller passes the generated string to outputImage itself.
 */
package com.erp.core.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * 图片验证码
 */
public class VerifyCodeUtils {

    /**
     * 去掉了易混淆的 0 1 I L O
     */
    private static final String VERIFY_CODES = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";

    /**
     * One SecureRandom instance serves every draw, for characters, line positions, colours and
     * jitter alike.
     */
    private static final Random RANDOM = new SecureRandom();

    /**
     * Draws verifySize characters uniformly from the 31-character alphabet. A size of 0 gives an
     * empty string, and a negative size fails in the StringBuilder constructor.
     */
    public static String generateVerifyCode(int verifySize) {
        StringBuilder code = new StringBuilder(verifySize);
        for (int i = 0; i < verifySize; i++) {
            code.append(VERIFY_CODES.charAt(RANDOM.nextInt(VERIFY_CODES.length())));
        }
        return code.toString();
    }

    /**
     * 把验证码画成w*h的PNG图片写入os
     */
    public static void outputImage(int w, int h, OutputStream os, String code) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 240));
        g.fillRect(0, 0, w, h);
        // 干扰线
        for (int i = 0; i < 12; i++) {
            g.setColor(randomColor(150, 220));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        // Glyph height follows the image height; with h = 40 the font is 32 points.
        int fontSize = h - 8;
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, fontSize));
        // The width is split into length + 1 slots, so glyphs start half a slot in. For example, w
        // = 100 and a 4-character code give step 20, so glyph i starts at 10 + 20i plus up to 4
        // pixels of jitter, and the last one starts between 70 and 74.
        int step = w / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            g.setColor(randomColor(20, 130));
            // The baseline is h/2 + fontSize/3, so h = 40 and font 32 give 20 + 10 = 30.
            g.drawString(String.valueOf(code.charAt(i)), step / 2 + i * step + RANDOM.nextInt(5), h / 2 + fontSize / 3);
        }
        // Graphics resources are released before encoding; the BufferedImage itself stays usable
        // for ImageIO.
        g.dispose();
        ImageIO.write(image, "png", os);
    }

    /**
     * from must be below to, because nextInt throws on a bound of zero or less. Each channel falls
     * in [from, to), so 150..220 gives light noise lines and 20..130 gives darker glyphs.
     */
    private static Color randomColor(int from, int to) {
        return new Color(from + RANDOM.nextInt(to - from), from + RANDOM.nextInt(to - from), from + RANDOM.nextInt(to - from));
    }
}
