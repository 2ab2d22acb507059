package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.market.view.ConvertResDetailView;
import com.lorlevo.market.view.ConvertResourceView;

public class CopperConvertModel implements ConvertResourceModel{
	final ConvertResourceView OWNER;
	private static String grainToCopperTemplate;

	public CopperConvertModel(ConvertResourceView OWNER){
		this.OWNER = OWNER;
	}
	
	@Override
	public long getMaxAmount(){
		return ConvertResourceView.getPlayer(OWNER).getResumeAt();
	}
	
	@Override
	public long getCost(long y){
		return Units.roundedTwentyFifths(y);
	}
	
	@Override
	public void convert(ConvertResDetailView view,long y){
		// The stored message is overwritten in place, so the original template is kept here,
		// shared by the model of each conversion, for later conversions to fill.
		GameMIDlet.getDataStore().getClient().sendOp81(y);
		if (grainToCopperTemplate == null) grainToCopperTemplate = ConvertResourceView.getGrainToCopperMessage(OWNER);
		String message = TextUtil.replaceAll(grainToCopperTemplate, "${copper}", String.valueOf(getCost(y)));
		ConvertResourceView.setGrainToCopperMessage(OWNER, TextUtil.replaceAll(message, "${food}", String.valueOf(y)));
	}
	
	@Override
	public long getCurrentAmount(){
		return ConvertResourceView.getExchangeableGrain(OWNER);
	}
}
