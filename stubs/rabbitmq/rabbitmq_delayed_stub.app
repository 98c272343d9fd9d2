%% Application file of the stand-in for the delayed-message exchange plugin (see
%% rabbit_exchange_type_delayed_stub.erl); installed as a plugin by stubs/rabbitmq.sh.
{application, rabbitmq_delayed_stub,
 [{description, "Stand-in exchange type x-delayed-message"},
  {vsn, "1.0.0"},
  {modules, [rabbit_exchange_type_delayed_stub]},
  {registered, []},
  {applications, [kernel, stdlib, rabbit_common, rabbit]},
  {env, []},
  {broker_version_requirements, []}]}.
