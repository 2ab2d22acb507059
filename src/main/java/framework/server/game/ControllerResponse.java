/*
 * Carries a result code and an optional error message, serialized as an int, a presence flag and a
 * modified-UTF string. read fills an existing instance, so a caller such as ResponseReader can
 * read further fields after this header. read and write must stay in the same field order.
 */
package framework.server.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 控制器响应
 */
public class ControllerResponse {

	/** 缺省成功返回 */
	public final static int OK_DEFAULT = 1;
	/** 无效的请求 */
	public final static int OK_INVALID_REQUEST = -99999;

	/** 成功/错误代码， OK代表成功 */
	private int _ok = OK_DEFAULT;
	/** 错误消息 */
	private String  _errorMsg;
	/** 使用参数化语言资源时的参数 */
	private String[] _errParams = null;

	/**
	 * 构造默认成功返回
	 */
	public static ControllerResponse getDefaultSuccessResponse() {
		return new ControllerResponse();
	}

	/**
	 * 读取返回数据
	 */
	public static void read(ControllerResponse resp, DataInputStream stream)
			throws IOException {
		resp._ok = stream.readInt();

		// When the flag is false, _errorMsg keeps its current value, which is null on a fresh
		// instance.
		if (stream.readBoolean()) {
			resp._errorMsg = stream.readUTF();
		}
	}

	/**
	 * 将ControllerResponse对象写入到DataOutputStream流中
	 */
	public static final void write(ControllerResponse resp, DataOutputStream dos)
			throws IOException {
		// Writes the code, then a presence flag, then the message through writeUTF when present.
		dos.writeInt(resp.get_ok());
		String msg = resp.get_errorMsg();
		dos.writeBoolean(msg != null);
		if (msg != null) {
			dos.writeUTF(msg);
		}
	}

	
	public String[] get_errParams() {
		return _errParams;
	}

	public String get_errorMsg() {
		return _errorMsg;
	}

	public int get_ok() {
		return _ok;
	}

	/** 设置请求无效 */
    public void setInvaildRequest()
    {
        // Replaces the code with -99999. A fresh instance starts at OK_DEFAULT, which is 1.
        _ok = OK_INVALID_REQUEST;
    }
}
