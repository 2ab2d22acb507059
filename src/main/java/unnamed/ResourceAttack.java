package unnamed;

import com.lorlevo.GameMIDlet;

/**
 * Attack of type 4 on a resource; the resource's id names it and its red value is sent.
 */
public class ResourceAttack extends Attack{
	private SweepSelection resource;
	private String label;
	public ResourceAttack(Product2[] effects,SweepSelection resource)
	{
		super(4, effects);
		this.resource = resource;
		label = SweepResources.getInstance().getName(resource.getId());
	}

	public String getLabel() {
		return label;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp207(targets[0].getSight(), joinTargetIds(targets),resource.getRed());
	}

	public int getCost(Hero[] targets) {
		return 0;
	}
}
