/*
 * Either button takes the same path: both flags take the answer, Options is saved, the click
 * plays, and a SplashScreen is queued with a transition and an animation out.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * First-start question after the language: yes turns sound and music on, no turns both off; the
 * answer is saved and the splash screen follows.
 */
public class SoundScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;

	public SoundScreen()
	{
		super();
		loadFromFile("/sound_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		UIStaticText text1 = (UIStaticText)findByID(ID_STATIC_TEXT);
		text1.setFontSize(40);
		text1.setAlignment(3);
		text1.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLE_SOUND"));

		// Mode 2, as on the loading screen: while this screen is current, the frame loop neither
		// updates nor draws the game, and no touch reaches it.
		m_nModalScreen = 2;
	}

	public boolean onTouchUpAction(int nID)
	{
		// Touches on anything other than the two buttons, such as the question text, return false.
		if (nID != ID_BUTTON_YES && nID != ID_BUTTON_NO)
			return false;

		Options.SoundOnOff = (nID == ID_BUTTON_YES);
		Options.MusicOnOff = (nID == ID_BUTTON_YES);
		Options.save(CGSoundSystem.m_AppActivity);
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

		// No parent is set, so the splash leads on by itself.
		SetNextScreen(new SplashScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		return true;
	}
}
