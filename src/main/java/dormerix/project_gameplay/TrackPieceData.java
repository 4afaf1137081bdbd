/*
 * Holds static layout data for track pieces: one record per piece type with width, height, ground
 * y and camera target, a table of y steps between consecutive types, per-layer offsets, and
 * per-level textures. Init builds the records and tables. It must run before Track places pieces
 * and before PrepareEnvironment, which fills the texture grid that Init allocates.
 * PrepareEnvironment takes a zero-based level index and puts it into the resource paths as a
 * one-based level number. Instances exist only as the entries of m_Data.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class TrackPieceData 
{
	/**
	 * Layer indices run from 0 to 3. eLayerLast is their count and sizes both m_LayerDist and each
	 * type's texture row.
	 */
	public static final int eLayer1 = 0;
	public static final int eLayer2 = 1;
	public static final int eLayer3 = 2;
	public static final int eLayer4 = 3;
	public static final int eLayerLast = 4;
	
	/**
	 * Real piece types are 0..3, and eTrackPieceType_Last (4) is their count, which sizes m_Data,
	 * m_Textures and m_HeightTab. End1 and End2 lie outside those tables, so Track stores End
	 * pieces as StraightShort.
	 */
	public static final int eTrackPieceType_StraightLong = 0;
	public static final int eTrackPieceType_StraightShort = 1;
	public static final int eTrackPieceType_StairUp = 2;
	public static final int eTrackPieceType_StairDown = 3;
	public static final int eTrackPieceType_End1 = 5;
	public static final int eTrackPieceType_End2 = 6;
	public static final int eTrackPieceType_Last = 4;

	/**
	 * One value per layer: 0, -50, -100 and -150 for layers 1 to 4.
	 */
	public static float [] m_LayerDist = null;
	public static CGTexture[][] m_Textures = null;
	public static TrackPieceData[] m_Data = null;
	/**
	 * The row is the earlier piece type and the column the next one. The entry is added to the
	 * earlier piece's start y to give the next piece's start y.
	 */
	public static float[][] m_HeightTab;
	
	/**
	 * Two level-end textures, rebuilt by each PrepareEnvironment call.
	 */
	public static CGTexture[] m_EndTextures = null;
	
	public int m_nType;
	public float m_fWidth;
	public float m_fHeight;
	public float m_fGroundY;
	public float m_fTargetCameraY;
	
	public static void Init()
	{
		// Allocates only the slots. Textures are loaded later by PrepareEnvironment, so reading a
		// slot before that gives null.
		m_Textures = new CGTexture[eTrackPieceType_Last][eLayerLast];
		m_LayerDist = new float[eLayerLast];
		
		m_LayerDist[eLayer1] = 0;
		m_LayerDist[eLayer2] = -50;
		m_LayerDist[eLayer3] = -100;
		m_LayerDist[eLayer4] = -150;
		
		m_Data = new TrackPieceData[eTrackPieceType_Last];
		for (int i=0; i<eTrackPieceType_Last; i++)
		{
			m_Data[i] = new TrackPieceData();
		}
		
		// The long straight is twice the short one's width and four times a stair's: 512, 256 and
		// 128.
		m_Data[eTrackPieceType_StraightLong].m_nType = eTrackPieceType_StraightLong;
		m_Data[eTrackPieceType_StraightLong].m_fWidth = 512;
		m_Data[eTrackPieceType_StraightLong].m_fHeight = 512;
		m_Data[eTrackPieceType_StraightLong].m_fGroundY = -390;
		m_Data[eTrackPieceType_StraightLong].m_fTargetCameraY = -256;
		
		m_Data[eTrackPieceType_StraightShort].m_nType = eTrackPieceType_StraightShort;
		m_Data[eTrackPieceType_StraightShort].m_fWidth = 256;
		m_Data[eTrackPieceType_StraightShort].m_fHeight = 512;
		m_Data[eTrackPieceType_StraightShort].m_fGroundY = -390;
		m_Data[eTrackPieceType_StraightShort].m_fTargetCameraY = -256;
		
		m_Data[eTrackPieceType_StairUp].m_nType = eTrackPieceType_StairUp;
		m_Data[eTrackPieceType_StairUp].m_fWidth = 128;
		m_Data[eTrackPieceType_StairUp].m_fHeight = 512;
		// Stairs have a higher ground y (-334 against -390) and a higher camera target (-200
		// against -256) than straights.
		m_Data[eTrackPieceType_StairUp].m_fGroundY = -334;
		m_Data[eTrackPieceType_StairUp].m_fTargetCameraY = -200;
		
		m_Data[eTrackPieceType_StairDown].m_nType = eTrackPieceType_StairDown;
		m_Data[eTrackPieceType_StairDown].m_fWidth = 128;
		m_Data[eTrackPieceType_StairDown].m_fHeight = 512;
		m_Data[eTrackPieceType_StairDown].m_fGroundY = -334;
		m_Data[eTrackPieceType_StairDown].m_fTargetCameraY = -200;
		
		//heights stairs
		m_HeightTab = new float[eTrackPieceType_Last][eTrackPieceType_Last];
		// All 16 entries are set. Going into StairDown from any type but StairUp lowers y by 56,
		// and leaving StairUp for any type but StairDown raises it by 56. Every other pair keeps
		// the same y. For example, StairUp then StairUp adds 56, and StairDown then StraightLong
		// adds 0.
		m_HeightTab[eTrackPieceType_StraightLong][eTrackPieceType_StraightLong] = 0;
		m_HeightTab[eTrackPieceType_StraightLong][eTrackPieceType_StraightShort] = 0;
		m_HeightTab[eTrackPieceType_StraightLong][eTrackPieceType_StairUp] = 0;
		m_HeightTab[eTrackPieceType_StraightLong][eTrackPieceType_StairDown] = -56;
		
		m_HeightTab[eTrackPieceType_StraightShort][eTrackPieceType_StraightLong] = 0;
		m_HeightTab[eTrackPieceType_StraightShort][eTrackPieceType_StraightShort] = 0;
		m_HeightTab[eTrackPieceType_StraightShort][eTrackPieceType_StairUp] = 0;
		m_HeightTab[eTrackPieceType_StraightShort][eTrackPieceType_StairDown] = -56;
		
		m_HeightTab[eTrackPieceType_StairUp][eTrackPieceType_StraightLong] = 56;
		m_HeightTab[eTrackPieceType_StairUp][eTrackPieceType_StraightShort] = 56;
		m_HeightTab[eTrackPieceType_StairUp][eTrackPieceType_StairUp] = 56;
		m_HeightTab[eTrackPieceType_StairUp][eTrackPieceType_StairDown] = 0;
		
		m_HeightTab[eTrackPieceType_StairDown][eTrackPieceType_StraightLong] = 0;
		m_HeightTab[eTrackPieceType_StairDown][eTrackPieceType_StraightShort] = 0;
		m_HeightTab[eTrackPieceType_StairDown][eTrackPieceType_StairUp] = 0;
		m_HeightTab[eTrackPieceType_StairDown][eTrackPieceType_StairDown] = -56;
	}
	
	public static void PrepareEnvironment(int nIndex)
	{
		// Paths use nIndex+1, so index 0 loads "/gameplay/lvl1_main_1.png". StraightLong uses
		// main_1, StairUp main_2, StairDown main_3 and StraightShort main_4. Layer 1 has no
		// suffix, and layers 2 to 4 add _1, _2 and _3.
		m_Textures[eTrackPieceType_StraightLong][eLayer1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_1.png");
		m_Textures[eTrackPieceType_StraightLong][eLayer2] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_1_1.png");
		m_Textures[eTrackPieceType_StraightLong][eLayer3] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_1_2.png");
		m_Textures[eTrackPieceType_StraightLong][eLayer4] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_1_3.png");
		
		m_Textures[eTrackPieceType_StraightShort][eLayer1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_4.png");
		m_Textures[eTrackPieceType_StraightShort][eLayer2] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_4_1.png");
		m_Textures[eTrackPieceType_StraightShort][eLayer3] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_4_2.png");
		m_Textures[eTrackPieceType_StraightShort][eLayer4] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_4_3.png");
		
		m_Textures[eTrackPieceType_StairUp][eLayer1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_2.png");
		m_Textures[eTrackPieceType_StairUp][eLayer2] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_2_1.png");
		m_Textures[eTrackPieceType_StairUp][eLayer3] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_2_2.png");
		m_Textures[eTrackPieceType_StairUp][eLayer4] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_2_3.png");
		
		m_Textures[eTrackPieceType_StairDown][eLayer1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_3.png");
		m_Textures[eTrackPieceType_StairDown][eLayer2] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_3_1.png");
		m_Textures[eTrackPieceType_StairDown][eLayer3] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_3_2.png");
		m_Textures[eTrackPieceType_StairDown][eLayer4] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_main_3_3.png");
		
		// A new array is made on each call, with endlevel_1 in slot 0 and endlevel_2 in slot 1.
		m_EndTextures = new CGTexture[2];
		m_EndTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_endlevel_1.png");
		m_EndTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nIndex + 1) + "_endlevel_2.png");
	}
}
