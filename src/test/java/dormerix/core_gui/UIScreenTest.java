/*
 * Drives real screens through the Launcher. It checks the language choice and the translated texts
 * that follow, which world buttons act, help paging and scrolling, and text wrapping with the
 * credits' automatic scroll. Each test calls app.start before it touches any screen.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dormerix.runmummyrun.Launcher;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gui.AboutScreen;
import dormerix.project_gui.HelpScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.SelectWorldScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class UIScreenTest
{
	Launcher app = new Launcher();

	static String text(UIScreen screen, int nID)
	{
		return screen.findByID(nID).m_szText;
	}

	@Test
	public void choosingALanguageSetsItAndTheNextTextsComeInIt()
	{
		app.start();
		// Button 102 picks language 2, which the next line checks.
		app.button(102);
		assertEquals(2, Options.languageID);
		// Within 500 ms of frames, the language screen has handed over to the sound question.
		app.run(500);
		assertTrue(UIScreen.GetCurrentScreen() instanceof SoundScreen);

		SelectModeScreen mode = new SelectModeScreen();
		assertEquals("Histoire", text(mode, 11));
		// A layout word that is a language key comes translated.
		assertEquals("Retour", text(mode, 300));
	}

	@Test
	public void onlyAPressAndReleaseOnOneActiveButtonActs()
	{
		app.start();
		SelectWorldScreen world = new SelectWorldScreen();
		UIScreen.SetCurrentScreen(world);
		// Set to -1 so that the 0 checked later can only come from the button's action.
		CGEngine.m_nCurrentWorld = -1;

		// World 2 is locked at the start of a career.
		app.button(111);
		// A press at y 220 released at y 100 is not a click, so the screen stays open.
		app.press(180, 220);
		app.release(180, 100);
		assertFalse(world.readyForClose);

		app.button(110);
		assertTrue(world.readyForClose);
		assertEquals(0, CGEngine.m_nCurrentWorld);
	}

	@Test
	public void helpPagesWrapBothWaysAndShowTheArrowsOnlyForLongTexts()
	{
		app.start();
		HelpScreen help = new HelpScreen();
		help.setParent(UIScreen.GetCurrentScreen());
		UIScreen.SetCurrentScreen(help);
		String[] arrTitles = {"TID_CONTRL", "TID_PNTS", "TID_PWRUP"};
		boolean[] arrLong = {true, false, true};
		// Starting on page 0, the expected pages 2, 1, 2, 0 show button 40 wrapping backward from
		// 0 to 2 and button 50 wrapping forward from 2 to 0.
		int[] arrButtons = {40, 40, 50, 50};
		int[] arrPages = {2, 1, 2, 0};

		for (int i = 0; i < arrButtons.length; i++)
		{
			app.button(arrButtons[i]);
			int nPage = arrPages[i];
			assertEquals(ApplicationData.lp.getTranslatedString(0, arrTitles[nPage]), text(help, 12));
			// Controls 70 and 71 are shown exactly on the pages marked long in arrLong.
			assertEquals(arrLong[nPage], help.findByID(70).getVisible());
			assertEquals(arrLong[nPage], help.findByID(71).getVisible());
		}

		// Dragging up scrolls the long text, down to its last line and no further.
		UIStaticText page = (UIStaticText)help.findByID(11);
		app.press(400, 300);
		app.touch(MotionEvent.ACTION_MOVE, 400, 260);
		// Dragging from y 300 to y 260 scrolls by the 40 pixels moved.
		assertEquals(40.0f, page.m_fScrollPos, 0.01f);
		app.touch(MotionEvent.ACTION_MOVE, 400, -1000);
		// A drag far past the end stops at text height minus box height, which leaves the last
		// line at the bottom of the box.
		assertEquals(page.getTextHeight() - page.m_fHeight, page.m_fScrollPos, 0.01f);
	}

	@Test
	public void textWrapsAtItsWidthAndTheCreditsScrollUp()
	{
		app.start();
		// Measured as Robolectric does, a character a pixel.
		UIStaticText text = new UIStaticText();
		text.m_fWidth = 10;
		text.setText("aaaa bbbb cccc\u00ffdd");
		assertEquals("[aaaa bbbb, cccc, dd]", text.getLines().toString());
		// A box two lines tall cannot hold three lines, so scrollers are needed. A single short
		// line needs none.
		text.m_fHeight = 2 * text.getLineHeight();
		assertTrue(text.isScrollersNeeded());
		text.setText("aaaa");
		assertFalse(text.isScrollersNeeded());

		AboutScreen about = new AboutScreen();
		UIStaticText credits = (UIStaticText)about.findByID(11);
		// The credits start at -height, one box height down, and after a second of frames have
		// risen by more than 25.
		assertEquals(-credits.m_fHeight, credits.m_fScrollPos, 0.01f);
		UIScreen.SetCurrentScreen(about);
		app.run(1000);
		assertTrue(credits.m_fScrollPos > -credits.m_fHeight + 25);
		// Scrolling by text height plus box height, one full pass, brings the position back to
		// -height.
		credits.automateScroll(credits.getTextHeight() + credits.m_fHeight);
		assertEquals(-credits.m_fHeight, credits.m_fScrollPos, 0.01f);
	}
}
