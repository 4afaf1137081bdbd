package dormerix.project_gameplay;

import java.util.Vector;

/**
 * A run of track pieces with its obstacles, x relative to the fragment's start. The fragments of
 * the current mode are built from strings of block letters (BLOCK_NAMES); each block is its piece
 * types, then obstacle type and x pairs with x from the block's start. Blocks with an obstacle
 * carry the coins that clearing it takes in: mid coins over a jump, high ones over a double jump,
 * low ones under a slide.
 */
public class TrackFragment
{
	public int[] m_TrackPieces;
	public int[] m_ObstaclesType;
	public float[] m_ObstaclesX;

	/**
	 * . empty, - short empty, o and c low coin rows, j k b ground 96 (b blinks), i z y ground 96
	 * with the no-collision, the empty and the flying power-up, h g p n hanging (n blinks), f F T
	 * floating blocks (low, middle, high), d e ground 192, r rolling, u stair up, s stair down.
	 */
	protected static final String BLOCK_NAMES = ".-ocjkbizyhgpnfFTderus";
	protected static final String[] BLOCKS =
	{
		"0",
		"1",
		"0 5 64 5 192 5 320 5 448",
		"0 5 32 5 96 5 160 5 224 5 288 5 352 5 416 5 480",
		"0 0 256 6 156 6 211 6 266 6 321 6 376",
		"0 8 256 6 156 6 211 6 266 6 321 6 376",
		"0 12 256 6 156 6 211 6 266 6 321 6 376",
		"0 0 256 19 266 6 156 6 211 6 321 6 376",
		"0 8 256 20 266 6 156 6 211 6 321 6 376",
		"00 0 256 18 266 6 156 6 211 6 321 6 376",
		"0 1 256 5 226 5 281 5 336 5 391",
		"0 9 256 5 226 5 281 5 336 5 391",
		"0 2 224 3 256 4 320 5 234 5 289 5 344 5 399",
		"0 13 256 5 226 5 281 5 336",
		"0 15 256 5 226 5 281 5 336",
		"0 16 256 5 200 5 300",
		"0 17 256 5 200 5 300",
		"00 10 512 7 372 7 442 7 662",
		"00 11 512 7 372 7 442 7 662",
		"0 14 586 6 196 6 276 6 356",
		"2 6 -90 6 10",
		"3",
	};

	/**
	 * The 18 story levels, world * 6 + level. World 1's levels 0, 2 and 4 bring in the jump, the
	 * slide and the double jump; each level ends clear, as the mummy no longer jumps once it
	 * cheers 1000 before the end.
	 */
	protected static final String[] STORY =
	{
		".j.j.k.j.r.b.j.i.h.j.b.r.k.oo",
		"..j..k..u.jo.b..s.r..jk.i.g.jb.r.u..ko.s.jojo..oo",
		"..h..o.h.jo.go.p.jo.n.ho.ro.jo.f.o.g.hjo.bo.pjr.n.oo",
		"ojoohookbo.u.jgoos.rjoopoonohzo.broof.jgo.u.hjs.oonbo.rjo.pko.co.oo",
		"oodoojooeohoorodoobogooeojoop.dkoon.ejo.rohoodjooboeo.godojoooo",
		"ojhoodr.kgo.u.bpo.soejo.nd.rfo.hio.dboogkooe.u.pjs.o.drn.cojhooeooooo",
		"ojgkoodrbo.u.jhs.o.epo.rnjo.dfko.gbo.u.dps.o.hjre.o.nko.gdj.bhro.e.o.ooo.oo",
		"ojhjo.dgb.rpo.u.kns.o.ejfo.rhdo.bgk.o.u.jps.o.drhjo.nbe.o.fkr.o.gdjo.hoo.oo",
		"okgboodrj.u.hps.ooenko.frd.y.gbo.u.rhs.o.dkpj.ooenbo.gdr.o.jhfko.d.co.oo",
		"ojpko.rgd.o.bnj.u.hes.o.rfkd.o.gjb.u.pdrs.o.nkh.eo.jbgo.dro.oo.oo",
		"okhroodbg.u.jnes.o.pkfd.oorhz.u.bgdsoo.knre.oojpbo.dhko.co.oo",
		"ojnbooekh.u.drpsooojgfe.oobkr.u.dnhs.oojpeoorgboodkjo.coooo",
		"jhkgd..brpd.u.enjs...fkhdo.rgbe.u.pjds...nrke..hbgd..jf...oo",
		"kgjpoodrnhe.u.bjfsooodkgreooophbd.u.inesoookgfdoobhjooco.oo",
		".jhbd.Trkgo.u.epns.o.djFhk.o.rbge.u.dpjs.o.nkrd.Thbo.o..oo",
		"kprhoodbnje.u.gfks.o.drhpe.o.y.nd.u.rkgs.o.Fjhpo.dbroTco.oo",
		"jnkgdorhpbe.u.jfksoo.dngre.o.hbpjd.u.knrs.ooejghodbfooco.oo",
		"yjhkgd.rbnpe.u.jFks...dhgre...Tbpjd.u.nkrs...ejhg.dbfk....oo",
	};

	/**
	 * Survival fragments start and end clear, so they follow each other in any order.
	 */
	protected static final String[] SURVIVAL =
	{
		".jo.ho.r.", ".kgbo.p.", ".u.jhs.o.", ".dro.n.", ".bjo.fk.", ".ez.hj.", ".y..gk.", ".pnjo.i.",
	};

	protected static final String[] MENU =
	{
		"..-u.-s..", ".-.u..s-.", "..-..-",
	};

	protected static TrackFragment[] m_Fragments = null;

	public static void InitForMenu()
	{
		m_Fragments = new TrackFragment[MENU.length];
		for (int i=0; i<MENU.length; i++)
		{
			m_Fragments[i] = Decode(MENU[i], false);
		}
	}

	public static void InitForSurvival()
	{
		m_Fragments = new TrackFragment[SURVIVAL.length];
		for (int i=0; i<SURVIVAL.length; i++)
		{
			m_Fragments[i] = Decode(SURVIVAL[i], true);
		}
	}

	public static void InitForStory()
	{
		m_Fragments = new TrackFragment[1];
		m_Fragments[0] = Decode(STORY[CGEngine.m_nCurrentWorld * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel], true);
	}

	public static int GetFragmentsSize()
	{
		return m_Fragments.length;
	}

	public static TrackFragment GetFragment(int nIndex)
	{
		return m_Fragments[nIndex];
	}

	/**
	 * Builds a fragment from block letters, leaving the obstacles out when bObstacles is false.
	 */
	protected static TrackFragment Decode(String szBlocks, boolean bObstacles)
	{
		Vector<Integer> pieces = new Vector<Integer>();
		Vector<Integer> types = new Vector<Integer>();
		Vector<Float> xs = new Vector<Float>();
		float fX = 0;
		for (int i=0; i<szBlocks.length(); i++)
		{
			String[] w = BLOCKS[BLOCK_NAMES.indexOf(szBlocks.charAt(i))].split(" ");
			for (int j=1; bObstacles && (j<w.length); j+=2)
			{
				types.addElement(Integer.parseInt(w[j]));
				xs.addElement(fX + Integer.parseInt(w[j+1]));
			}
			for (int j=0; j<w[0].length(); j++)
			{
				int nType = w[0].charAt(j) - '0';
				pieces.addElement(nType);
				fX += TrackPieceData.m_Data[nType].m_fWidth;
			}
		}

		TrackFragment tf = new TrackFragment();
		tf.m_TrackPieces = new int[pieces.size()];
		for (int i=0; i<tf.m_TrackPieces.length; i++)
		{
			tf.m_TrackPieces[i] = pieces.elementAt(i);
		}
		tf.m_ObstaclesType = new int[types.size()];
		tf.m_ObstaclesX = new float[types.size()];
		for (int i=0; i<tf.m_ObstaclesType.length; i++)
		{
			tf.m_ObstaclesType[i] = types.elementAt(i);
			tf.m_ObstaclesX[i] = xs.elementAt(i);
		}
		return tf;
	}
}
