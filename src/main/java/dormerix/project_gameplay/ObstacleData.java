/*
 * Holds a per-world table describing obstacle, coin and powerup kinds, which gameplay code looks
 * up by the integer constants below. Init fills all 21 slots. For each slot it loads a texture,
 * has CGTexture measure a box from that image into shared scratch vectors, copies the box into the
 * entry's collision fields and sets a hard-coded drawing size. Level-specific images are chosen by
 * world number, while coin and powerup images are the same in every world. Entries that reuse
 * another entry's texture or box must be filled after that entry.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * One entry per obstacle kind. All instances live in m_Data and are overwritten in place when the
 * world changes, so anything holding an entry sees the new world's values afterwards.
 */
public class ObstacleData
{
	/**
	 * Texture drawn for this kind. Several entries can hold the same object, as the three coin
	 * entries and the three 6_x entries do.
	 */
	public CGTexture m_Texture;
	/**
	 * Drawing size, set directly by Init and not taken from the texture's own size.
	 */
	public float m_fWidth, m_fHeight;
	/**
	 * Box read from the image by CGTexture.GetBoxFromTexture: left and top come from g_Vector1,
	 * right and bottom from g_Vector2.
	 */
	public float m_fCollisionLeft, m_fCollisionRight, m_fCollisionTop, m_fCollisionBottom;
	/**
	 * Init sets this true for the 2, 2_1, 2_2, Pre4, 4 and Post4 entries and false for 1, 1_1,
	 * 1_2, 3, 3_1 and 5. The coin, 6_x and powerup entries never assign it, so they keep the false
	 * they got at allocation.
	 */
	public boolean m_UpObject;
	
	
	/**
	 * The constants are array indices and are not ordered by name. Together they cover 0 to 20
	 * once each, so adding a kind needs a free index and a larger eObstacle_Last.
	 */
	public static final int eObstacle_1 = 0;
	public static final int eObstacle_1_1 = 8;
	public static final int eObstacle_1_2 = 12;
	
	public static final int eObstacle_2 = 1;
	public static final int eObstacle_2_1 = 9;
	public static final int eObstacle_2_2 = 13;
	
	public static final int eObstacle_3 = 10;
	public static final int eObstacle_3_1 = 11;

	public static final int eObstacle_4 = 3;

	public static final int eObstacle_5 = 14;

	public static final int eObstacle_6_1 = 15;
	public static final int eObstacle_6_2 = 16;
	public static final int eObstacle_6_3 = 17;
	
	public static final int eObstacle_Post4 = 4;
	public static final int eObstacle_Pre4 = 2;
	
	public static final int eObstacle_Coin1 = 5;
	public static final int eObstacle_Coin2 = 6;
	public static final int eObstacle_Coin3 = 7;
	
	public static final int eObstacle_Powerup1 = 18;
	public static final int eObstacle_Powerup2 = 19;
	public static final int eObstacle_Powerup3 = 20;
	
	/**
	 * Array size, one past the highest index 20.
	 */
	public static final int eObstacle_Last = 21;
	/**
	 * Allocated by the first Init and reused after that. It is null until then, so any lookup
	 * before Init fails.
	 */
	public static ObstacleData []m_Data = null;
	/**
	 * World whose images are loaded now. -1 means none, so the first Init with any world index
	 * from 0 upward always loads.
	 */
	public static int m_nCurrentWorldIndex = -1;
	
	/**
	 * Loads the table for world nWorldIndex only when it differs from the loaded one. Init(0)
	 * loads the lvl1 images, a second Init(0) returns at once, and Init(1) then reloads every slot
	 * from the lvl2 images. Callers must run it before reading m_Data.
	 */
	public static void Init(int nWorldIndex)
	{
		if (m_nCurrentWorldIndex != nWorldIndex)
		{
			m_nCurrentWorldIndex = nWorldIndex;
			if (m_Data == null)
			{
				m_Data = new ObstacleData[eObstacle_Last];
				// Every slot gets an object before any is filled, because the assignments below
				// touch the indices in no particular order.
				for(int i = 0;i < eObstacle_Last;i++) m_Data[i] = new ObstacleData();
			}
			// File names use the world number plus one, so world 0 reads
			// "/gameplay/lvl1_obstacle_1.png".
			m_Data[eObstacle_1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_1.png");
			// The box is written into the shared static vectors g_Vector1 and g_Vector2. It must
			// be copied out before the next GetBoxFromTexture call overwrites them.
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_1.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			
			m_Data[eObstacle_1].m_fWidth = 96.0f;
			m_Data[eObstacle_1].m_fHeight = 96.0f;
			m_Data[eObstacle_1].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_1].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_1].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_1].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_1].m_UpObject = false;
			
			m_Data[eObstacle_2].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_2.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_2.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_2].m_fWidth = 128.0f;
			m_Data[eObstacle_2].m_fHeight = 256.0f;
			m_Data[eObstacle_2].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_2].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_2].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_2].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_2].m_UpObject = true;
			
			// Pre4, 4 and Post4 read images 4_1, 4_2 and 4_3, while their index values are 2, 3
			// and 4 in a different order.
			m_Data[eObstacle_Pre4].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_4_1.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_4_1.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_Pre4].m_fWidth = 32.0f;
			m_Data[eObstacle_Pre4].m_fHeight = 256.0f;
			m_Data[eObstacle_Pre4].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_Pre4].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_Pre4].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_Pre4].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_Pre4].m_UpObject = true;
			
			m_Data[eObstacle_4].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_4_2.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_4_2.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_4].m_fWidth = 64.0f;
			m_Data[eObstacle_4].m_fHeight = 256.0f;
			m_Data[eObstacle_4].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_4].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_4].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_4].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_4].m_UpObject = true;
			
			m_Data[eObstacle_Post4].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_4_3.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_4_3.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_Post4].m_fWidth = 64.0f;
			m_Data[eObstacle_Post4].m_fHeight = 256.0f;
			m_Data[eObstacle_Post4].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_Post4].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_Post4].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_Post4].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_Post4].m_UpObject = true;
			
			// The coin image is the same in every world, yet it is reloaded on each world change
			// like the rest.
			m_Data[eObstacle_Coin1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/money.png");
			CGTexture.GetBoxFromTexture("/gameplay/money.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			
			m_Data[eObstacle_Coin1].m_fWidth = 32.0f;
			m_Data[eObstacle_Coin1].m_fHeight = 32.0f;
			m_Data[eObstacle_Coin1].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_Coin1].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_Coin1].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_Coin1].m_fCollisionBottom = VectorF2.g_Vector2.y;

			// Coin2 and Coin3 share Coin1's texture object and box, so they must be set after
			// Coin1.
			m_Data[eObstacle_Coin2].m_Texture = m_Data[eObstacle_Coin1].m_Texture;
			m_Data[eObstacle_Coin2].m_fWidth = 32.0f;
			m_Data[eObstacle_Coin2].m_fHeight = 32.0f;
			m_Data[eObstacle_Coin2].m_fCollisionLeft = m_Data[eObstacle_Coin1].m_fCollisionLeft;
			m_Data[eObstacle_Coin2].m_fCollisionTop = m_Data[eObstacle_Coin1].m_fCollisionTop;
			m_Data[eObstacle_Coin2].m_fCollisionRight = m_Data[eObstacle_Coin1].m_fCollisionRight;
			m_Data[eObstacle_Coin2].m_fCollisionBottom = m_Data[eObstacle_Coin1].m_fCollisionBottom;

			m_Data[eObstacle_Coin3].m_Texture = m_Data[eObstacle_Coin1].m_Texture;
			m_Data[eObstacle_Coin3].m_fWidth = 32.0f;
			m_Data[eObstacle_Coin3].m_fHeight = 32.0f;
			m_Data[eObstacle_Coin3].m_fCollisionLeft = m_Data[eObstacle_Coin1].m_fCollisionLeft;
			m_Data[eObstacle_Coin3].m_fCollisionTop = m_Data[eObstacle_Coin1].m_fCollisionTop;
			m_Data[eObstacle_Coin3].m_fCollisionRight = m_Data[eObstacle_Coin1].m_fCollisionRight;
			m_Data[eObstacle_Coin3].m_fCollisionBottom = m_Data[eObstacle_Coin1].m_fCollisionBottom;
			
			m_Data[eObstacle_1_1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_1_1.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_1_1.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_1_1].m_fWidth = 96.0f;
			m_Data[eObstacle_1_1].m_fHeight = 96.0f;
			m_Data[eObstacle_1_1].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_1_1].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_1_1].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_1_1].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_1_1].m_UpObject = false;
			
			m_Data[eObstacle_2_1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_2_1.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_2_1.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_2_1].m_fWidth = 128.0f;
			m_Data[eObstacle_2_1].m_fHeight = 256.0f;
			m_Data[eObstacle_2_1].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_2_1].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_2_1].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_2_1].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_2_1].m_UpObject = true;

			// The 1_2 and 2_2 entries read images 7 and 6, not files named after their constants.
			m_Data[eObstacle_1_2].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_7.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_7.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_1_2].m_fWidth = 96.0f;
			m_Data[eObstacle_1_2].m_fHeight = 96.0f;
			m_Data[eObstacle_1_2].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_1_2].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_1_2].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_1_2].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_1_2].m_UpObject = false;
			
			m_Data[eObstacle_2_2].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_6.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_6.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_2_2].m_fWidth = 96.0f;
			m_Data[eObstacle_2_2].m_fHeight = 192.0f;
			m_Data[eObstacle_2_2].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_2_2].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_2_2].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_2_2].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_2_2].m_UpObject = true;

			// eObstacle_3 and 3_1 are as high as 2_2 (192) but keep m_UpObject false.
			m_Data[eObstacle_3].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_3.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_3.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_3].m_fWidth = 96.0f;
			m_Data[eObstacle_3].m_fHeight = 192.0f;
			m_Data[eObstacle_3].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_3].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_3].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_3].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_3].m_UpObject = false;
			
			m_Data[eObstacle_3_1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_3_1.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_3_1.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_3_1].m_fWidth = 96.0f;
			m_Data[eObstacle_3_1].m_fHeight = 192.0f;
			m_Data[eObstacle_3_1].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_3_1].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_3_1].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_3_1].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_3_1].m_UpObject = false;

			m_Data[eObstacle_5].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_5.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_5.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_5].m_fWidth = 96.0f;
			m_Data[eObstacle_5].m_fHeight = 96.0f;
			m_Data[eObstacle_5].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_5].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_5].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_5].m_fCollisionBottom = VectorF2.g_Vector2.y;
			m_Data[eObstacle_5].m_UpObject = false;

			// 6_1 reads image 8. The 6_2 and 6_3 entries below copy its texture and box, so this
			// block must come first.
			m_Data[eObstacle_6_1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_8.png");
			CGTexture.GetBoxFromTexture("/gameplay/lvl" + (nWorldIndex + 1) + "_obstacle_8.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_6_1].m_fWidth = 48.0f;
			m_Data[eObstacle_6_1].m_fHeight = 48.0f;

			m_Data[eObstacle_6_1].m_fCollisionLeft = VectorF2.g_Vector1.x;
			m_Data[eObstacle_6_1].m_fCollisionTop = VectorF2.g_Vector1.y;
			m_Data[eObstacle_6_1].m_fCollisionRight = VectorF2.g_Vector2.x;
			m_Data[eObstacle_6_1].m_fCollisionBottom = VectorF2.g_Vector2.y;

			m_Data[eObstacle_6_2].m_Texture = m_Data[eObstacle_6_1].m_Texture;
			m_Data[eObstacle_6_2].m_fWidth = 48.0f;
			m_Data[eObstacle_6_2].m_fHeight = 48.0f;

			m_Data[eObstacle_6_2].m_fCollisionLeft = m_Data[eObstacle_6_1].m_fCollisionLeft;
			m_Data[eObstacle_6_2].m_fCollisionTop = m_Data[eObstacle_6_1].m_fCollisionTop;
			m_Data[eObstacle_6_2].m_fCollisionRight = m_Data[eObstacle_6_1].m_fCollisionRight;
			m_Data[eObstacle_6_2].m_fCollisionBottom = m_Data[eObstacle_6_1].m_fCollisionBottom;

			m_Data[eObstacle_6_3].m_Texture = m_Data[eObstacle_6_1].m_Texture;
			m_Data[eObstacle_6_3].m_fWidth = 48.0f;
			m_Data[eObstacle_6_3].m_fHeight = 48.0f;

			m_Data[eObstacle_6_3].m_fCollisionLeft = m_Data[eObstacle_6_1].m_fCollisionLeft;
			m_Data[eObstacle_6_3].m_fCollisionTop = m_Data[eObstacle_6_1].m_fCollisionTop;
			m_Data[eObstacle_6_3].m_fCollisionRight = m_Data[eObstacle_6_1].m_fCollisionRight;
			m_Data[eObstacle_6_3].m_fCollisionBottom = m_Data[eObstacle_6_1].m_fCollisionBottom;

			// The powerup images are the same in every world.
			m_Data[eObstacle_Powerup1].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/powerup_1.png");
			CGTexture.GetBoxFromTexture("/gameplay/powerup_1.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_Powerup1].m_fWidth = 32.0f;
			m_Data[eObstacle_Powerup1].m_fHeight = 32.0f;

			// All three powerup entries take their collision box from the coin entry, so Coin1
			// must already be filled when these lines run.
			m_Data[eObstacle_Powerup1].m_fCollisionLeft = m_Data[eObstacle_Coin1].m_fCollisionLeft;
			m_Data[eObstacle_Powerup1].m_fCollisionTop = m_Data[eObstacle_Coin1].m_fCollisionTop;
			m_Data[eObstacle_Powerup1].m_fCollisionRight = m_Data[eObstacle_Coin1].m_fCollisionRight;
			m_Data[eObstacle_Powerup1].m_fCollisionBottom = m_Data[eObstacle_Coin1].m_fCollisionBottom;

			m_Data[eObstacle_Powerup2].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/powerup_2.png");
			CGTexture.GetBoxFromTexture("/gameplay/powerup_2.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_Powerup2].m_fWidth = 32.0f;
			m_Data[eObstacle_Powerup2].m_fHeight = 32.0f;

			m_Data[eObstacle_Powerup2].m_fCollisionLeft = m_Data[eObstacle_Coin1].m_fCollisionLeft;
			m_Data[eObstacle_Powerup2].m_fCollisionTop = m_Data[eObstacle_Coin1].m_fCollisionTop;
			m_Data[eObstacle_Powerup2].m_fCollisionRight = m_Data[eObstacle_Coin1].m_fCollisionRight;
			m_Data[eObstacle_Powerup2].m_fCollisionBottom = m_Data[eObstacle_Coin1].m_fCollisionBottom;

			m_Data[eObstacle_Powerup3].m_Texture = TextureManager.CreateFilteredTexture("/gameplay/powerup_3.png");
			CGTexture.GetBoxFromTexture("/gameplay/powerup_3.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
			m_Data[eObstacle_Powerup3].m_fWidth = 32.0f;
			m_Data[eObstacle_Powerup3].m_fHeight = 32.0f;

			m_Data[eObstacle_Powerup3].m_fCollisionLeft = m_Data[eObstacle_Coin1].m_fCollisionLeft;
			m_Data[eObstacle_Powerup3].m_fCollisionTop = m_Data[eObstacle_Coin1].m_fCollisionTop;
			m_Data[eObstacle_Powerup3].m_fCollisionRight = m_Data[eObstacle_Coin1].m_fCollisionRight;
			m_Data[eObstacle_Powerup3].m_fCollisionBottom = m_Data[eObstacle_Coin1].m_fCollisionBottom;
		}
	}
}
