package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.market.view.ConvertResDetailView;
import com.lorlevo.market.view.ConvertResourceView;

public class FoodConvertModel implements ConvertResourceModel{
	final ConvertResourceView OWNER;
	private static String copperToGrainTemplate;

	public FoodConvertModel(ConvertResourceView OWNER){
		this.OWNER = OWNER;
	}
	@Override
	public long getMaxAmount(){
		return ConvertResourceView.getPlayer(OWNER).getEndAt();
	}
	
	@Override
	public long getCost(long y){
		return Units.roundedThirdsTimesTen(y);
	}
	
	@Override
	public void convert(ConvertResDetailView view,long y){
		// The stored message is overwritten in place, so the original template is kept here,
		// shared by the model of each conversion, for later conversions to fill.
		GameMIDlet.getDataStore().getClient().sendOp80(y);
		if (copperToGrainTemplate == null) copperToGrainTemplate = ConvertResourceView.getCopperToGrainMessage(OWNER);
		String message = TextUtil.replaceAll(copperToGrainTemplate, "${food}", String.valueOf(getCost(y)));
		ConvertResourceView.setCopperToGrainMessage(OWNER, TextUtil.replaceAll(message, "${copper}", String.valueOf(y)));
	}
	
	@Override
	public long getCurrentAmount(){
		return ConvertResourceView.getExchangeableCopper(OWNER);
	}
	
	
}
