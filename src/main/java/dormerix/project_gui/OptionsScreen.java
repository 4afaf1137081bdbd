/*
 * An options dialog over the screen that opened it. The sound and music buttons flip a flag in
 * Options, save it and rewrite both state texts through UpdateTexts. Credits queues AboutScreen
 * with this screen as its parent. Back, from the button or the key, hands control back to the
 * parent screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * Sound and music on or off, each taking effect and being saved at once, and the credits.
 */
public class OptionsScreen extends UIScreen
{
	protected static final int ID_BUTTON_SOUND = 10;
	protected static final int ID_STATIC_SOUND = 11;
	protected static final int ID_BUTTON_MUSIC = 20;
	protected static final int ID_STATIC_MUSIC = 21;
	protected static final int ID_BUTTON_CREDITS = 30;
	protected static final int ID_BUTTON_BACK = 300;

	public OptionsScreen()
	{
		super();
		loadFromFile("/options_view.lrs");
		findByID(ID_BUTTON_SOUND).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_MUSIC).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_CREDITS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		// The state texts sit on their buttons.
		((UIStaticText)findByID(ID_STATIC_SOUND)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_MUSIC)).setAlignment(3);

		m_nModalScreen = 1;

		// The texts can only be filled once the layout is loaded and the alignments are set, and
		// they show the flags as Options holds them at that moment.
		UpdateTexts();
	}

	/**
	 * Shows whether sound and music are on.
	 */
	protected void UpdateTexts()
	{
		((UIStaticText)findByID(ID_STATIC_SOUND)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, Options.SoundOnOff ? "TID_SOUND_ON" : "TID_SOUND_OFF"));
		((UIStaticText)findByID(ID_STATIC_MUSIC)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, Options.MusicOnOff ? "TID_MUSIC_ON" : "TID_MUSIC_OFF"));
	}

	public void drawBackground()
	{
		// The whole screen is covered with the colour 0x88000000 rather than an opaque fill, as on
		// the level picker.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// When this screen was opened without a parent, a fresh MainMenuScreen is made to return
		// to. Otherwise the screen that opened this one animates in while this one animates out.
		if (getParent() == null)
			setParent(new MainMenuScreen());

		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = true;

		// The click plays before a toggle, so turning sound off still sounds.
		if (nID == ID_BUTTON_SOUND)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			Options.SoundOnOff = !Options.SoundOnOff;
			Options.save(CGSoundSystem.m_AppActivity);
			UpdateTexts();
		}
		else if (nID == ID_BUTTON_MUSIC)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			Options.MusicOnOff = !Options.MusicOnOff;
			Options.save(CGSoundSystem.m_AppActivity);
			// Turning music on goes through ApplicationData.CheckMusic instead of starting a track
			// here. Turning it off stops the music at once. Either way the flag has already been
			// saved.
			if (Options.MusicOnOff)
				ApplicationData.CheckMusic();
			else
				CGSoundSystem.StopMusic();
			UpdateTexts();
		}
		else if (nID == ID_BUTTON_CREDITS)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			AboutScreen scr = new AboutScreen();
			SetNextScreen(scr);
			// The same parent pattern the main menu uses for each screen it opens.
			scr.setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// The back button and the back key share onBack. The click plays here because onBack
			// plays no sound.
			onBack();
		}
		else
		{
			// Any other ID is reported as unhandled.
			bProcessed = false;
		}

		return bProcessed;
	}
}
