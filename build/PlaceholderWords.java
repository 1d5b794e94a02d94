import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder art of the controls that carry a word (README, "Placeholder art"): for each line
 * "drawable_name Word ..." of build/placeholder-words.txt, src/main/res/drawable-xhdpi/drawable_name.png,
 * the word in dark letters on a clear ground (the control's background, @drawable/ph_control, gives its
 * colour and its pressed, selected and disabled states); a name that ends in _light has light letters (for
 * the dark pages' @drawable/ph_control_dark), one that ends in _badge dark letters on its own amber chip;
 * one that starts with w_row_ (the word of a list row, its foreground at the row's start) keeps 16dp clear before it.
 * Run from the project folder: java build/PlaceholderWords.java
 */
public class PlaceholderWords {
    public static void main(String[] args) throws Exception {
        File out = new File("src/main/res/drawable-xhdpi");
        out.mkdirs();
        Font font = new Font("DejaVu Sans", Font.BOLD, 24);
        for (String line : Files.readAllLines(new File("build/placeholder-words.txt").toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String name = line.split("\\s+", 2)[0];
            String word = line.substring(name.length()).trim();
            BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            FontMetrics metrics = probe.createGraphics().getFontMetrics(font);
            int inset = name.startsWith("w_row_") ? 32 : 8;
            int width = metrics.stringWidth(word) + inset + 8;
            int height = metrics.getHeight() + 12;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font);
            if (name.endsWith("_badge")) {
                g.setColor(new Color(0xFFCA28));
                g.fillRoundRect(0, 0, width, height, 12, 12);
            }
            g.setColor(name.endsWith("_light") ? new Color(0xFAFAFA) : new Color(0x212121));
            g.drawString(word, inset, 6 + metrics.getAscent());
            g.dispose();
            ImageIO.write(image, "png", new File(out, name + ".png"));
        }
    }
}
