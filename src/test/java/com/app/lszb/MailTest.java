/*
 * Exercises the mail screens end to end: reading and replying, writing to an unknown and then a
 * known player, and deleting one mail and then all read ones. Mails are seeded on the SocialDesk
 * before login, and each client action is checked against the desk's mailboxes. The order of steps
 * matters: new mails land at index 0 of the friend's mailbox, and each deletion moves the list
 * rows that the fixed taps hit.
 */
package com.app.lszb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlevo.mail.view.BattleReportMailView;
import com.lorlevo.mail.view.CreateMailView;
import com.lorlevo.mail.view.DeleteMailView;
import com.lorlevo.mail.view.MailView;
import com.lorlevo.mail.view.PlayerMailContentView;
import com.lorlevo.mail.view.PlayerMailReplyView;
import com.lorlevo.mail.view.SystemMailContentView;

import org.junit.Test;

import standin.SocialDesk;
import standin.World;

public class MailTest extends JobTest {

	@Test
	public void mailsAreReadWrittenRepliedToAndDeleted() throws Exception {
		// The friend is created before the role so that the seeded mail's sender and the later
		// mails addressed by name have a real recipient.
		World.Role friend = servers.game.world.createRole("hero36", "小乔", 1, 1);
		World.Role role = servers.game.world.createRole("hero35", "周瑜", 1, 1);
		SocialDesk desk = servers.game.world.desk(SocialDesk.class);
		desk.report(role, "防守胜利", "你的封地击退了来犯之敌。", "r1", 300, 200, 50, 7);
		desk.mail(role, SocialDesk.PLAYER, "小乔", "问候", "近来可好？");
		loginAsNewPlayer("hero35");
		on(com.lorlevo.building.view.FieldView.class);
		game.tapOn("邮件");
		on(MailView.class);
		game.shot("mails");
		// Only two mails are seeded above; the third row is the welcome mail the server adds on
		// login.
		assertEquals(3, game.rowsOf("列表")); // the welcome, the friend's mail, the report
		assertEquals("3/3", game.textOf("数量"));

		game.tap(550, 232); // the friend's mail
		on(PlayerMailContentView.class);
		assertEquals("近来可好？", game.textOf("内容"));
		// Index 1 of the server mailbox is the friend's mail, the same one the tap at the second
		// row opened; opening it marks it read on the server.
		assertTrue(desk.mailbox(role).get(1).read);
		game.tapOn("回复");
		on(PlayerMailReplyView.class);
		game.tapOn("发送");
		// An empty reply is refused before anything reaches the server.
		dialogSays("内容不能为空");
		game.tapOn("内容");
		game.type("一切安好");
		game.tapOn("发送");
		dialogSays("回复成功");
		// The friend's mailbox held nothing before, so the reply is the only entry, at index 0.
		SocialDesk.Mail reply = desk.mailbox(friend).get(0);
		assertEquals("周瑜", reply.from);
		assertEquals("一切安好", reply.body);
		game.tapOn("关闭");
		on(PlayerMailContentView.class);
		game.tapOn("关闭");
		on(MailView.class);
		// The first number fell from 3 to 2 after the friend's mail was read.
		assertEquals("2/3", game.textOf("数量"));

		game.tap(566, 76); // the write tab
		on(CreateMailView.class);
		game.tapOn("发送");
		dialogSays("收件人不能为空");
		game.enter("收件人栏", "无名氏");
		game.enter("标题栏", "邀请");
		game.tapOn("发送");
		dialogSays("内容不能为空");
		game.tapOn("内容");
		game.type("明日一同出征");
		game.tapOn("发送");
		// Recipient, subject and body are all filled now, so this refusal comes only from the
		// unknown name.
		dialogSays("玩家不存在");
		// The form is filled again in full before the second send, so the test does not depend on
		// the fields keeping their earlier text.
		game.enter("收件人栏", "小乔");
		game.enter("标题栏", "邀请");
		game.tapOn("内容");
		game.type("明日一同出征");
		game.tapOn("发送");
		dialogSays("邮件发送成功");
		// The new mail is at index 0, ahead of the earlier reply, so the friend's mailbox lists
		// the newest first.
		assertEquals("明日一同出征", desk.mailbox(friend).get(0).body);
		assertEquals("邀请", desk.mailbox(friend).get(0).subject);

		game.tap(70, 76); // all mails
		on(MailView.class);
		game.tap(550, 144); // the welcome
		on(SystemMailContentView.class);
		game.tapOn("删除");
		on(DeleteMailView.class);
		game.tapOn("确定");
		on(MailView.class);
		// The server count drops at once; the list rows are polled because the screen redraws
		// after the server answers.
		assertEquals(2, desk.mailbox(role).size());
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == 2, 5000));

		// With the welcome gone, the report moves up into the second row, the position that opened
		// the friend's mail before.
		game.tap(550, 232); // the report, now second
		on(BattleReportMailView.class);
		assertEquals("300", game.textOf("铜钱"));
		assertEquals("7", game.textOf("战功"));
		game.tapOn("关闭");
		on(MailView.class);
		// By now both remaining mails have been opened, so deleting read mails empties the role's
		// box while the friend's mailbox is left untouched.
		game.tapOn("删已读");
		on(DeleteMailView.class);
		game.tapOn("确定");
		on(MailView.class);
		assertTrue(game.waitFor(() -> game.rowsOf("列表") == 0, 5000));
		assertTrue(desk.mailbox(role).isEmpty());
		assertFalse(desk.mailbox(friend).isEmpty());
	}
}
