/*
 * Visitor over a syntax tree with one method per node kind. Each method takes that node, returns
 * an untyped Object and may throw IOException, so implementations choose what the result means and
 * callers cast it.
 */
package unnamed;

import java.io.IOException;

/**
 * Defines visit methods for nodes in the AST.
 */
public interface NodeVisitor {

    Object visitPolicyStatements(PolicyStatementsNode policyStmts) throws IOException;

    Object visitExpression(ExpressionNode expr) throws IOException;

    Object visitAssign(AssignNode assignNode) throws IOException;

    Object visitInit(InitNode initNode) throws IOException;

    Object visitLogic(LogicNode logicNode) throws IOException;

    Object visitService(ServiceNode serviceNode) throws IOException;

    Object visitUpdate(UpdateNode updateNode) throws IOException;

    Object visitLiteral(LiteralNode literal) throws IOException;

    Object visitGetValue(GetValueNode getValue) throws IOException;

    Object visitAssignValue(AssignValueNode assignValue) throws IOException;
}
