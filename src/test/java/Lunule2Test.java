/*
 * Tests a drawing sketch by launching it once, finding its component among the open frames, and
 * then driving it by setting its mouse fields and forcing redraws. Each helper waits for
 * frameCount to grow before reading fields or pixels. All tests share the one running sketch and
 * the mouse state the last test left.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

public class Lunule2Test {

	static Lunule2 s;

	@BeforeClass
	public static void start() throws Exception {
		// Starts the sketch, then polls every 50 ms for up to 20 s until its component appears in
		// a frame and has drawn at least once.
		Lunule2.main(new String[0]);
		long end = System.currentTimeMillis() + 20000;
		while (s == null || s.frameCount < 1) {
			assertTrue("the window never drew", System.currentTimeMillis() < end);
			Thread.sleep(50);
			for (Frame f : Frame.getFrames())
				for (Component c : ((JFrame) f).getContentPane().getComponents())
					if (c instanceof Lunule2) s = (Lunule2) c;
		}
	}

	// Sets the mouse, redraws and waits for the frame to be drawn.
	static void mouse(int x, boolean pressed) throws Exception {
		// The count is taken before redraw so the loop can tell when the next frame arrives; it
		// fails after 5 s.
		int n = s.frameCount;
		s.mouseX = x;
		s.mousePressed = pressed;
		s.redraw();
		long end = System.currentTimeMillis() + 5000;
		while (s.frameCount == n) {
			assertTrue("no frame drawn", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		Thread.sleep(200);
	}

	static int[] rgb(int x, int y) {
		int c = s.get(x, y);
		// Unpacks a packed colour int into red, green and blue, dropping alpha; 0xFF0000FF gives
		// {0, 0, 255}.
		return new int[] { c >> 16 & 255, c >> 8 & 255, c & 255 };
	}

	// Blue pixels in the box where a label drawn at (x, y) stands.
	static int blue(float x, float y) {
		int n = 0;
		// Scans a box about 15 pixels wide, centred on x, from 14 rows above y down to y.
		for (int i = (int) x - 7; i <= x + 7; i++)
			for (int j = (int) y - 14; j <= y; j++) {
				int[] p = rgb(i, j);
				// Counts a pixel as blue when blue exceeds 150 while red and green stay below 100.
				if (p[2] > 150 && p[0] < 100 && p[1] < 100) n++;
			}
		return n;
	}

	@Test
	public void startOpensTheSketch() {
		assertEquals(500, s.width);
		assertEquals(350, s.height);
		assertNotNull(s.fontLettere);
		assertEquals(75, s.Ax, 0.01);
		assertEquals(304.5, s.By, 0.01);
		assertEquals(175, s.ABr, 0.01);
	}

	@Test
	public void moveDrawsTheLunes() throws Exception {
		mouse(250, false);
		assertEquals(250, s.Cx, 0.01);
		assertEquals(129.5, s.Cy, 0.01);
		assertArrayEquals(new int[] { 0, 0, 0 }, rgb(101, 155));
		assertArrayEquals(new int[] { 0, 0, 0 }, rgb(399, 155));
		assertArrayEquals(new int[] { 255, 255, 255 }, rgb(250, 250));
	}

	@Test
	public void pressShowsTheConstruction() throws Exception {
		// C's label: right of C, left of C, above C.
		int[][] cases = { { 400, 20 }, { 100, -20 }, { 250, 0 } };
		// For mouse x 400, the label is expected 20 pixels right of C, so the probes at dx -20 and
		// 0 must find no blue.
		for (int[] c : cases) {
			mouse(c[0], true);
			for (int dx = -20; dx <= 20; dx += 20) {
				int n = blue(s.Cx + dx, s.Cy - 20);
				assertTrue("C at x=" + c[0] + ", label at dx=" + dx, dx == c[1] ? n > 0 : n == 0);
			}
		}
		// The mouse is at 250: the triangle is green over white, A's label blue.
		int[] p = rgb(250, 250);
		assertTrue(p[0] > 190 && p[0] < 220 && p[1] > 245 && p[2] > 190 && p[2] < 220);
		assertTrue(blue(s.Ax - 20, s.Ay + 20) > 0);
	}

	@Test
	public void mouseOutsideABKeepsCOnTheEnds() throws Exception {
		// An x of 10 lies left of A, so C stays on A, and the radii must not turn into NaN.
		mouse(10, false);
		assertEquals(s.Ax, s.Cx, 0.01);
		assertEquals(s.Ay, s.Cy, 0.01);
		assertFalse(Float.isNaN(s.ACr + s.CBr));
		mouse(490, false);
		assertEquals(s.Bx, s.Cx, 0.01);
		assertEquals(s.By, s.Cy, 0.01);
		assertFalse(Float.isNaN(s.ACr + s.CBr));
	}
}
