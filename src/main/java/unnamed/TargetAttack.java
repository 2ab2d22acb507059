/*
 * Action against a Record whose Profile decides its type, its label and the destination used for
 * cost. execute sends op 151 with the record index, the flag, the selected id and the target
 * slots.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class TargetAttack extends Attack{
	private Record target;
	private String name;
	private boolean flag;
	public TargetAttack(Product2[] effects,Record target,boolean flag)
	{
		super(getTargetKind(target.getSettings()), effects);
		this.target = target;
		this.flag = flag;
		Profile settings = target.getSettings();
		// The name follows the same precedence as the type. A profile with none of the four parts
		// leaves the label null.
		if (settings.getMeta()!=null)
			name = CityConfigManager.getInstance().getCityName(settings.getMeta().getRowIndex());
		else
		if (settings.getBase()!=null)
			name = settings.getBase().getNickname();
		else
		if (settings.getDetail()!=null)
		{
			name = FieldTextManager.getInstance().getFieldName(settings.getDetail().getBottom());
		} else
		if (settings.getLink()!=null)
			name = settings.getLink().getSecondary().getTitle();

	}

	/**
	 * Checks meta, base and detail in that order, so the first part present wins. Anything else,
	 * including a profile with only a link or with nothing, is type 3.
	 */
	private static int getTargetKind(Profile settings)
	{
		if (settings.getMeta()!=null)
			return 0;
		else
		if (settings.getBase()!=null)
			return 1;
		else
		if (settings.getDetail()!=null)
		{
			return 2;
		} else
			return 3;
	}
	public String getLabel() {
		return name;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp151(target.getIndex(),flag, BarracksManager.getInstance().getSelectedId(), joinTargetIds(targets));
	}

	public int getCost(Hero[] targets) {
		GameState city = BarracksManager.getInstance().getBuildingById(targets[0].getSight());
		int draws,streak;
		Profile settings = target.getSettings();
		// The destination comes from the first present part. With none, it is the city itself, so
		// the distance and the resulting cost are 0.
		if (settings.getMeta()!=null)
		{
			draws = settings.getMeta().getX();
			streak = settings.getMeta().getY();
		} else
		if (settings.getBase()!=null)
		{
			draws = settings.getBase().getDraws();
			streak = settings.getBase().getStreak();
		}
		else
		if (settings.getDetail()!=null)
		{
			draws = settings.getDetail().getX();
			streak = settings.getDetail().getY();
		} else
		if (settings.getLink()!=null)
		{
			draws = settings.getLink().getPrimary().getX();
			streak = settings.getLink().getPrimary().getY();
		}
		else
		{
			draws = city.getStats().getDraws();
			streak = city.getStats().getStreak();
		}

		// Unlike the cell, position and tower actions, no structure extra is added here.
		return computeDamage(false, city.getStats().getDraws(), city.getStats().getStreak(),draws, streak, targets);
	}
}
