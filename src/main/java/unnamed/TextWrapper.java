package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Splits a string into display lines no wider than maxWidth pixels, measured with the small system
 * font; a '*' forces a line break and '\n' is dropped.
 */
public final class TextWrapper {

    /**
     * các line chuẩn bị ghi ra màn hinh
     */
    private Vector lines = new Vector();
    /**
     * tổng số dong sau khi parse
     */
    private int rownum;
    /**
     * Font của hệ thống
     */
    private Font font;
    /**
     * Xác định kích thước 1 dong trong 1 trang
     */
    private int maxWidth;

    public TextWrapper(int width) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.rownum = 0;
        this.maxWidth = width;
    }

    /**
     * tổng số dong sau khi parse
     */
    public final int getLineCount() {
        return this.rownum;
    }

    /**
     * noi dung cua dong thu ind
     *
     * @param ind vi tri dong
     */
    public final String getLine(int ind) {
        return ((TextLine) lines.elementAt(ind)).getText();
    }

    /**
     * Parse noi dung và xác dinh các trang sẽ hiển thị trên phim
     *
     * @param string noi dung cần parse
     */
    public final Vector wrap(String string) {

        // Leading and trailing whitespace is trimmed first, so an empty or all-space input adds no
        // lines and returns the vector as it is.
        String tempString = string.trim();
        int length = tempString.length();
        int sumWidth = 0;
        char temp;
        TextLine line = new TextLine();
        StringBuffer word = new StringBuffer();
        try {
            for (int i = 0; i < length; i++) {
                // duyet qua tung ky tu cua tempString
                temp = tempString.charAt(i);

                // bo qua ky tu xuong dong
                if ('\n' != temp) {
                    if (' ' != temp) {
                        // The last character takes its own branch below, so the final pending word
                        // is flushed even without a trailing '*'.
                        if (i + 1 < length) {
                            // ky tu '*' ket thuc dong hien tai
                            if (temp == '*') {
                                String st = word.toString().trim();

                                // The word is measured before it is appended, so a word that would
                                // overflow is not added to the current line.
                                int w = sumWidth + font.stringWidth(st);

                                if (w <= this.maxWidth) {
                                    line.setText(line.getText() + st);

                                    // Empty lines are never stored, so two '*' in a row leave no
                                    // blank row and rownum stays equal to the number of stored
                                    // lines.
                                    if (!"".equals(line.getText())) {
                                        lines.addElement(line);
                                        this.rownum++;
                                    }

                                    word = new StringBuffer();
                                    line = new TextLine();
                                    sumWidth = 0;

                                } else {

                                    // When the word does not fit, the text gathered so far
                                    // becomes a line and the word a line of its own.
                                    if (!"".equals(line.getText())) {
                                        lines.addElement(line);
                                        this.rownum++;
                                    }

                                    sumWidth = 0;
                                    line = new TextLine();
                                    line.setText(st);
                                    lines.addElement(line);
                                    this.rownum++;

                                    word = new StringBuffer();
                                    line = new TextLine();

                                }
                            } else {

                                word.append(temp);
                            }
                        } else {
                            // ky tu cuoi cung cua noi dung
                            word.append(temp);
                            String s = word.toString();
                            sumWidth = sumWidth + font.stringWidth(s);
                            if (sumWidth <= maxWidth) {
                                line.setText(line.getText() + s);
                                if (!"".equals(line.getText())) {
                                    lines.addElement(line);
                                    this.rownum++;
                                }
                            } else {

                                if (!"".equals(line.getText())) {
                                    lines.addElement(line);
                                    this.rownum++;
                                }

                                sumWidth = 0;
                                line = new TextLine();
                                // The last word starts a fresh line of its own when it does not
                                // fit on the current one.
                                line.setText(line.getText() + s);

                                if (!"".equals(line.getText())) {
                                    lines.addElement(line);
                                    this.rownum++;
                                }
                            }
                        }
                    } else {

                        word.append(temp);
                        String s = word.toString();
                        // sumWidth grows by the width of the whole word buffer, spaces included.
                        sumWidth = sumWidth + font.stringWidth(s);
                        // So keooo not thif push vao line chinh ddi tuwng
                        // va bat dau woird bang rong
                        if (sumWidth <= maxWidth) {
                            line.setText(line.getText() + s);

                            word = new StringBuffer();
                        } else {

                            if (!"".equals(line.getText())) {
                                lines.addElement(line);
                                this.rownum++;
                            }

                            // Doi dong
                            sumWidth = 0;
                            line = new TextLine();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On any exception a not-found line ends the text.
            line = new TextLine();
            line.setText("Không tìm thấy dữ liệu.");
            lines.addElement(line);
            this.rownum++;
            System.out.print(e);
        }

        // The same vector is returned and kept, so calling wrap again appends to the earlier
        // lines.
        return lines;
    }
}
